/*
 * Plugs AppLovin interstitials into Google Mobile Ads custom-event mediation.
 * requestInterstitialAd builds an AppLovin SDK from the server parameter and starts an
 * interstitial load; the load callbacks store the ad in lastAd and report the result to the AdMob
 * listener. showInterstitial then creates an AppLovin dialog, attaches display and click listeners
 * that forward to that same AdMob listener, and renders lastAd, with a placement if one was
 * supplied. The calls must come in order: showInterstitial does nothing until adReceived has set
 * lastAd, and nothing after onDestroy has cleared the shared fields. Each AppLovin or AdMob call
 * goes through a static wrapper that logs it, returns early when DexBridge reports that library
 * disabled, and otherwise brackets it with StartTimeStats measurements.
 */
package com.privotec.publishingsdk.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class AdMobMediationInterEvent implements CustomEventInterstitial
{
	/**
	 * Log tag shared by the load, display and click callbacks, so their messages group under the
	 * class's simple name.
	 */
	private static final String TAG = AdMobMediationInterEvent.class.getSimpleName();

	/**
	 * AdMob callback target for both load and display events; the last request overwrites it and
	 * onDestroy nulls it, and every callback checks it for null before forwarding.
	 */
	private CustomEventInterstitialListener mListener;
	/**
	 * Written only by adReceived and cleared only by onDestroy; showInterstitial renders whatever
	 * ad this holds at call time.
	 */
	private AppLovinAd lastAd;
	/**
	 * Created in requestInterstitialAd and used again by showInterstitial to build the dialog; it
	 * is null when the AppLovin check reports the library disabled.
	 */
	private AppLovinSdk mSdk;
	/**
	 * The request context after its cast, kept so showInterstitial can create the dialog on it.
	 */
	private Activity mActivity;
	/**
	 * Optional placement name from the request bundle; when it is null, showInterstitial takes the
	 * overload without a placement.
	 */
	private String mPlacement;

	/**
	 * Entry point AdMob calls to load an ad. It returns right after starting the load, and the
	 * outcome arrives later through loadListener.
	 */
	@Override
	public void requestInterstitialAd( Context context, CustomEventInterstitialListener customEventInterstitialListener, String serverParameter,
										MediationAdRequest mediationAdRequest, Bundle bundle )
	{
		// The context must be an Activity; any other Context makes this cast throw
		// ClassCastException before any field is set.
		mActivity = (Activity) context;
		mListener = customEventInterstitialListener;
		// If AppLovin is reported disabled, this and the next three wrappers return null. The
		// wrappers that receive those values make the same check before touching their arguments,
		// so no load starts while the check stays disabled.
		AppLovinSdkSettings alSdkSettings = safedk_AppLovinSdkSettings_init_42c213575159dfcf01659fec44efc484();
		safedk_AppLovinSdkSettings_setVerboseLogging_1621fb2bf334a743add20497fd1cd956( alSdkSettings, true );
		// serverParameter, the string AdMob passes from the mediation setup, is handed to
		// AppLovinSdk.getInstance together with the verbose settings and the Activity.
		mSdk   = safedk_AppLovinSdk_getInstance_08af2507946cd3232beb8475f4bb46a6( serverParameter, alSdkSettings, mActivity );

		// The service and size are fetched once per request and passed straight to the load below.
		final AppLovinAdService alAdService = safedk_AppLovinSdk_getAdService_ec04d08cac0e921f3d2f88ce28dff34e( mSdk );
		// Requests the interstitial format, which matches the dialog that showInterstitial later
		// creates.
		final AppLovinAdSize alAdSize = safedk_getSField_AppLovinAdSize_INTERSTITIAL_f658c7cd5580cc22324cf7123de24668();

		// Both callbacks read AdMobMediationInterEvent.this.mListener when they fire, not when the
		// listener is built. They therefore report to the most recent request's listener, and to
		// none after onDestroy.
		AppLovinAdLoadListener loadListener =
				new AppLovinAdLoadListener()
				{
					// Success path: the ad is cached before the listener is told, so
					// showInterstitial can render it as soon as onAdLoaded has fired.
					@Override
					public void adReceived( AppLovinAd appLovinAd )
					{
						Log.v( TAG, "Applovin custom adapter interstitial was loaded");
						// A later successful load replaces the cached ad, so a show renders the
						// most recently received one.
						lastAd = appLovinAd;
						if ( AdMobMediationInterEvent.this.mListener != null )
							safedk_CustomEventInterstitialListener_onAdLoaded_a256b126f88224d49bd171cf29e5498e( AdMobMediationInterEvent.this.mListener );
					}

					// The AppLovin error code is forwarded unchanged as the AdMob failure code,
					// and lastAd keeps whatever it held before.
					@Override
					public void failedToReceiveAd( int errorCode )
					{
						Log.v( TAG, "Applovin custom adapter interstitial failed to load");
						if ( AdMobMediationInterEvent.this.mListener != null )
							safedk_CustomEventInterstitialListener_onAdFailedToLoad_35a20903711ff0ef9d0b8e660f5ce96d( AdMobMediationInterEvent.this.mListener, errorCode );
					}

					// Gated on the com.google.ads flag rather than com.applovin, so a failure
					// still reaches AdMob while AppLovin is disabled, and is dropped when AdMob is
					// disabled.
					public static void safedk_CustomEventInterstitialListener_onAdFailedToLoad_35a20903711ff0ef9d0b8e660f5ce96d( CustomEventInterstitialListener listener, int errorCode )
					{
						Logger.d("GoogleMobileAdsAdMob|SafeDK: Call> Lcom/google/android/gms/ads/mediation/customevent/CustomEventInterstitialListener;->onAdFailedToLoad(I)V");
						if ( !DexBridge.isSDKEnabled("com.google.ads") )
							return;
						StartTimeStats instance = StartTimeStats.getInstance();
						instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/mediation/customevent/CustomEventInterstitialListener;->onAdFailedToLoad(I)V");
						listener.onAdFailedToLoad( errorCode );
						instance.stopMeasure("Lcom/google/android/gms/ads/mediation/customevent/CustomEventInterstitialListener;->onAdFailedToLoad(I)V");
					}

					// Same gate and timing as the failure wrapper, but for the loaded
					// notification.
					public static void safedk_CustomEventInterstitialListener_onAdLoaded_a256b126f88224d49bd171cf29e5498e( CustomEventInterstitialListener listener )
					{
						Logger.d("GoogleMobileAdsAdMob|SafeDK: Call> Lcom/google/android/gms/ads/mediation/customevent/CustomEventInterstitialListener;->onAdLoaded()V");
						if ( !DexBridge.isSDKEnabled("com.google.ads") )
							return;
						StartTimeStats instance = StartTimeStats.getInstance();
						instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/mediation/customevent/CustomEventInterstitialListener;->onAdLoaded()V");
						listener.onAdLoaded();
						instance.stopMeasure("Lcom/google/android/gms/ads/mediation/customevent/CustomEventInterstitialListener;->onAdLoaded()V");
					}
				};

		// The load starts before mPlacement is read below; the placement is only used later by
		// showInterstitial, so the order does not affect the request itself.
		safedk_AppLovinAdService_loadNextAd_42306d578739d1ce4ed83b34d61d4578( alAdService, alAdSize, loadListener );
		// With no bundle, mPlacement keeps the value from any earlier request; with a bundle that
		// lacks the key, it becomes null.
		if ( bundle != null )
			mPlacement = bundle.getString( "alPlacement" );
	}

	/**
	 * Builds a fresh dialog on every call; it needs a loaded ad, a live Activity and a listener,
	 * and silently does nothing if any of them is null.
	 */
	@Override
	public void showInterstitial()
	{
		if ( lastAd != null && mActivity != null && mListener != null)
		{
			// Returns null when AppLovin is reported disabled; the listener and render wrappers
			// below make the same check before using the dialog.
			AppLovinInterstitialAdDialog alInterstitialAdDialog = safedk_AppLovinInterstitialAd_create_f316b0d7b7af3069385c3345e23f4735( mSdk, mActivity );
			// Built per show, and like the load listener it reads the field when it fires, so
			// events after onDestroy are dropped.
			AppLovinAdDisplayListener displayListener =
			new AppLovinAdDisplayListener() {
				// Dismissal maps to AdMob onAdClosed.
				@Override
				public void adHidden( AppLovinAd appLovinAd )
				{
					Log.v( TAG, "Applovin custom adapter interstitial was closed");
					if ( AdMobMediationInterEvent.this.mListener != null )
						safedk_CustomEventInterstitialListener_onAdClosed_bd5d6612a802652e346da6ff4a689eb4( AdMobMediationInterEvent.this.mListener );
				}

				// Display maps to AdMob onAdOpened; if the listener field is null at this point,
				// nothing is forwarded.
				@Override
				public void adDisplayed( AppLovinAd appLovinAd ) {
					Log.v(TAG, "Applovin custom adapter interstitial was displayed");
					if ( AdMobMediationInterEvent.this.mListener != null )
						safedk_CustomEventInterstitialListener_onAdOpened_c74f0d46747df00d31bb1dddce272577( AdMobMediationInterEvent.this.mListener );
				}

				// Both display wrappers check com.google.ads before forwarding and time the AdMob
				// call.
				public static void safedk_CustomEventInterstitialListener_onAdClosed_bd5d6612a802652e346da6ff4a689eb4(CustomEventInterstitialListener listener) {
					Logger.d("GoogleMobileAdsAdMob|SafeDK: Call> Lcom/google/android/gms/ads/mediation/customevent/CustomEventInterstitialListener;->onAdClosed()V");
					if (!DexBridge.isSDKEnabled("com.google.ads"))
						return;
					StartTimeStats instance = StartTimeStats.getInstance();
					instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/mediation/customevent/CustomEventInterstitialListener;->onAdClosed()V");
					listener.onAdClosed();
					instance.stopMeasure("Lcom/google/android/gms/ads/mediation/customevent/CustomEventInterstitialListener;->onAdClosed()V");
				}

				public static void safedk_CustomEventInterstitialListener_onAdOpened_c74f0d46747df00d31bb1dddce272577(CustomEventInterstitialListener listener) {
					Logger.d("GoogleMobileAdsAdMob|SafeDK: Call> Lcom/google/android/gms/ads/mediation/customevent/CustomEventInterstitialListener;->onAdOpened()V");
					if (!DexBridge.isSDKEnabled("com.google.ads"))
						return;
					StartTimeStats instance = StartTimeStats.getInstance();
					instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/mediation/customevent/CustomEventInterstitialListener;->onAdOpened()V");
					listener.onAdOpened();
					instance.stopMeasure("Lcom/google/android/gms/ads/mediation/customevent/CustomEventInterstitialListener;->onAdOpened()V");
				}
			};

			// Listeners are attached before showAndRender, so the displayed and hidden events of
			// this render reach them.
			safedk_AppLovinInterstitialAdDialog_setAdDisplayListener_ea88c87ae09c158b16de9ce72af1beeb( alInterstitialAdDialog, displayListener );

			// One AppLovin click becomes two AdMob events, sent in the order shown below.
			AppLovinAdClickListener clickListener =
			new AppLovinAdClickListener(){
				// Returns early with no listener, so neither AdMob event is sent after onDestroy.
				@Override
				public void adClicked( AppLovinAd appLovinAd )
				{
					Log.v( TAG, "Applovin custom adapter interstitial was clicked");
					if ( AdMobMediationInterEvent.this.mListener == null )
						return;
					safedk_CustomEventInterstitialListener_onAdClicked_d697410a4ca994e874c9eb67f8b1ece4( AdMobMediationInterEvent.this.mListener );
					// Each of these two wrappers checks com.google.ads on its own, so the two
					// events are sent or skipped together unless the flag changes in between.
					safedk_CustomEventInterstitialListener_onAdLeftApplication_63b0e4a27611cc8d83108d68d664f085( AdMobMediationInterEvent.this.mListener );
				}

				public static void safedk_CustomEventInterstitialListener_onAdClicked_d697410a4ca994e874c9eb67f8b1ece4(CustomEventInterstitialListener listener) {
					Logger.d("GoogleMobileAdsAdMob|SafeDK: Call> Lcom/google/android/gms/ads/mediation/customevent/CustomEventInterstitialListener;->onAdClicked()V");
					if (!DexBridge.isSDKEnabled("com.google.ads"))
						return;
					StartTimeStats instance = StartTimeStats.getInstance();
					instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/mediation/customevent/CustomEventInterstitialListener;->onAdClicked()V");
					listener.onAdClicked();
					instance.stopMeasure("Lcom/google/android/gms/ads/mediation/customevent/CustomEventInterstitialListener;->onAdClicked()V");
				}

				public static void safedk_CustomEventInterstitialListener_onAdLeftApplication_63b0e4a27611cc8d83108d68d664f085(CustomEventInterstitialListener listener) {
					Logger.d("GoogleMobileAdsAdMob|SafeDK: Call> Lcom/google/android/gms/ads/mediation/customevent/CustomEventInterstitialListener;->onAdLeftApplication()V");
					if (!DexBridge.isSDKEnabled("com.google.ads"))
						return;
					StartTimeStats instance = StartTimeStats.getInstance();
					instance.startMeasure("com.google.ads", "Lcom/google/android/gms/ads/mediation/customevent/CustomEventInterstitialListener;->onAdLeftApplication()V");
					listener.onAdLeftApplication();
					instance.stopMeasure("Lcom/google/android/gms/ads/mediation/customevent/CustomEventInterstitialListener;->onAdLeftApplication()V");
				}
			};

			// Attached after the display listener and before rendering, like that listener.
			safedk_AppLovinInterstitialAdDialog_setAdClickListener_45ef7dd7a6eb1f2bccd025ec99c20001( alInterstitialAdDialog, clickListener );

			// Example: a bundle carrying alPlacement selects the two-argument showAndRender; a
			// request without one selects the overload with the ad alone.
			if ( mPlacement != null )
				safedk_AppLovinInterstitialAdDialog_showAndRender_23e9b43dd16247096820c6119aca569f( alInterstitialAdDialog, lastAd, mPlacement );
			else
				safedk_AppLovinInterstitialAdDialog_showAndRender_379c8d5dd548fa443d8c41eb60aea2d8( alInterstitialAdDialog, lastAd );
		}
	}

	/**
	 * Clears the ad, the Activity and the listener, so later shows exit at the null check and
	 * pending callbacks forward nothing; mSdk and mPlacement are left as they are.
	 */
	@Override
	public void onDestroy()
	{
		lastAd = null;
		mActivity = null;
		mListener = null;
	}

	/**
	 * Pause and resume are deliberately empty: the dialog is created per show and no state needs
	 * to be suspended.
	 */
	@Override
	public void onPause()
	{}

	@Override
	public void onResume()
	{}

	// SafeDK-instrumented calls: skipped when the SDK is disabled, timed otherwise.

	public static void safedk_AppLovinAdService_loadNextAd_42306d578739d1ce4ed83b34d61d4578( AppLovinAdService alAdService, AppLovinAdSize size, AppLovinAdLoadListener loadListener )
	{
		// Starts the asynchronous load; startMeasure takes the library key and the signature,
		// while stopMeasure takes the signature alone.
		Logger.d("AppLovin|SafeDK: Call> Lcom/applovin/sdk/AppLovinAdService;->loadNextAd(Lcom/applovin/sdk/AppLovinAdSize;Lcom/applovin/sdk/AppLovinAdLoadListener;)V");
		if ( !DexBridge.isSDKEnabled("com.applovin") )
			return;
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.applovin", "Lcom/applovin/sdk/AppLovinAdService;->loadNextAd(Lcom/applovin/sdk/AppLovinAdSize;Lcom/applovin/sdk/AppLovinAdLoadListener;)V");
		alAdService.loadNextAd( size, loadListener );
		instance.stopMeasure("Lcom/applovin/sdk/AppLovinAdService;->loadNextAd(Lcom/applovin/sdk/AppLovinAdSize;Lcom/applovin/sdk/AppLovinAdLoadListener;)V");
	}

	/**
	 * Forwards the click listener to the dialog only while AppLovin is enabled.
	 */
	public static void safedk_AppLovinInterstitialAdDialog_setAdClickListener_45ef7dd7a6eb1f2bccd025ec99c20001( AppLovinInterstitialAdDialog alInterstitialAdDialog, AppLovinAdClickListener clickListener )
	{
		Logger.d("AppLovin|SafeDK: Call> Lcom/applovin/adview/AppLovinInterstitialAdDialog;->setAdClickListener(Lcom/applovin/sdk/AppLovinAdClickListener;)V");
		if ( !DexBridge.isSDKEnabled("com.applovin") )
			return;
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.applovin", "Lcom/applovin/adview/AppLovinInterstitialAdDialog;->setAdClickListener(Lcom/applovin/sdk/AppLovinAdClickListener;)V");
		alInterstitialAdDialog.setAdClickListener( clickListener );
		instance.stopMeasure("Lcom/applovin/adview/AppLovinInterstitialAdDialog;->setAdClickListener(Lcom/applovin/sdk/AppLovinAdClickListener;)V");
	}

	public static void safedk_AppLovinInterstitialAdDialog_setAdDisplayListener_ea88c87ae09c158b16de9ce72af1beeb( AppLovinInterstitialAdDialog alInterstitialAdDialog, AppLovinAdDisplayListener displayListener )
	{
		Logger.d("AppLovin|SafeDK: Call> Lcom/applovin/adview/AppLovinInterstitialAdDialog;->setAdDisplayListener(Lcom/applovin/sdk/AppLovinAdDisplayListener;)V");
		if ( !DexBridge.isSDKEnabled("com.applovin") )
			return;
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.applovin", "Lcom/applovin/adview/AppLovinInterstitialAdDialog;->setAdDisplayListener(Lcom/applovin/sdk/AppLovinAdDisplayListener;)V");
		alInterstitialAdDialog.setAdDisplayListener( displayListener );
		instance.stopMeasure("Lcom/applovin/adview/AppLovinInterstitialAdDialog;->setAdDisplayListener(Lcom/applovin/sdk/AppLovinAdDisplayListener;)V");
	}

	/**
	 * Placement variant of the render call; the parameters keep the names of the fields they are
	 * filled from.
	 */
	public static void safedk_AppLovinInterstitialAdDialog_showAndRender_23e9b43dd16247096820c6119aca569f( AppLovinInterstitialAdDialog alInterstitialAdDialog, AppLovinAd lastAd, String mPlacement )
	{
		Logger.d("AppLovin|SafeDK: Call> Lcom/applovin/adview/AppLovinInterstitialAdDialog;->showAndRender(Lcom/applovin/sdk/AppLovinAd;Ljava/lang/String;)V");
		if ( !DexBridge.isSDKEnabled("com.applovin") )
			return;
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.applovin", "Lcom/applovin/adview/AppLovinInterstitialAdDialog;->showAndRender(Lcom/applovin/sdk/AppLovinAd;Ljava/lang/String;)V");
		alInterstitialAdDialog.showAndRender( lastAd, mPlacement );
		instance.stopMeasure("Lcom/applovin/adview/AppLovinInterstitialAdDialog;->showAndRender(Lcom/applovin/sdk/AppLovinAd;Ljava/lang/String;)V");
	}

	/**
	 * Render call without a placement, used when mPlacement is null.
	 */
	public static void safedk_AppLovinInterstitialAdDialog_showAndRender_379c8d5dd548fa443d8c41eb60aea2d8( AppLovinInterstitialAdDialog alInterstitialAdDialog, AppLovinAd lastAd )
	{
		Logger.d("AppLovin|SafeDK: Call> Lcom/applovin/adview/AppLovinInterstitialAdDialog;->showAndRender(Lcom/applovin/sdk/AppLovinAd;)V");
		if ( !DexBridge.isSDKEnabled("com.applovin") )
			return;
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.applovin", "Lcom/applovin/adview/AppLovinInterstitialAdDialog;->showAndRender(Lcom/applovin/sdk/AppLovinAd;)V");
		alInterstitialAdDialog.showAndRender( lastAd );
		instance.stopMeasure("Lcom/applovin/adview/AppLovinInterstitialAdDialog;->showAndRender(Lcom/applovin/sdk/AppLovinAd;)V");
	}

	/**
	 * Factory wrapper; its result is the dialog that showInterstitial hands to the following three
	 * wrappers.
	 */
	public static AppLovinInterstitialAdDialog safedk_AppLovinInterstitialAd_create_f316b0d7b7af3069385c3345e23f4735( AppLovinSdk mSdk, Context context )
	{
		Logger.d("AppLovin|SafeDK: Call> Lcom/applovin/adview/AppLovinInterstitialAd;->create(Lcom/applovin/sdk/AppLovinSdk;Landroid/content/Context;)Lcom/applovin/adview/AppLovinInterstitialAdDialog;");
		// Returning null here instead of creating a dialog is what leaves the rest of
		// showInterstitial with no effect while the library is disabled.
		if ( !DexBridge.isSDKEnabled("com.applovin") )
			return null;
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.applovin", "Lcom/applovin/adview/AppLovinInterstitialAd;->create(Lcom/applovin/sdk/AppLovinSdk;Landroid/content/Context;)Lcom/applovin/adview/AppLovinInterstitialAdDialog;");
		AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create( mSdk, context );
		instance.stopMeasure("Lcom/applovin/adview/AppLovinInterstitialAd;->create(Lcom/applovin/sdk/AppLovinSdk;Landroid/content/Context;)Lcom/applovin/adview/AppLovinInterstitialAdDialog;");
		return dialog;
	}

	/**
	 * Wraps the no-argument settings constructor so that even object creation goes through the
	 * enable check and timing.
	 */
	public static AppLovinSdkSettings safedk_AppLovinSdkSettings_init_42c213575159dfcf01659fec44efc484()
	{
		Logger.d("AppLovin|SafeDK: Call> Lcom/applovin/sdk/AppLovinSdkSettings;-><init>()V");
		if ( !DexBridge.isSDKEnabled("com.applovin") )
			return null;
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.applovin", "Lcom/applovin/sdk/AppLovinSdkSettings;-><init>()V");
		AppLovinSdkSettings settings = new AppLovinSdkSettings();
		instance.stopMeasure("Lcom/applovin/sdk/AppLovinSdkSettings;-><init>()V");
		return settings;
	}

	/**
	 * The only caller passes true, so AppLovin logging is always verbose for this adapter.
	 */
	public static void safedk_AppLovinSdkSettings_setVerboseLogging_1621fb2bf334a743add20497fd1cd956( AppLovinSdkSettings alSdkSettings, boolean verboseLogging )
	{
		Logger.d("AppLovin|SafeDK: Call> Lcom/applovin/sdk/AppLovinSdkSettings;->setVerboseLogging(Z)V");
		if ( !DexBridge.isSDKEnabled("com.applovin") )
			return;
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.applovin", "Lcom/applovin/sdk/AppLovinSdkSettings;->setVerboseLogging(Z)V");
		alSdkSettings.setVerboseLogging( verboseLogging );
		instance.stopMeasure("Lcom/applovin/sdk/AppLovinSdkSettings;->setVerboseLogging(Z)V");
	}

	/**
	 * Reads the ad service from the SDK instance obtained in requestInterstitialAd.
	 */
	public static AppLovinAdService safedk_AppLovinSdk_getAdService_ec04d08cac0e921f3d2f88ce28dff34e( AppLovinSdk alSdk )
	{
		Logger.d("AppLovin|SafeDK: Call> Lcom/applovin/sdk/AppLovinSdk;->getAdService()Lcom/applovin/sdk/AppLovinAdService;");
		if ( !DexBridge.isSDKEnabled("com.applovin") )
			return null;
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.applovin", "Lcom/applovin/sdk/AppLovinSdk;->getAdService()Lcom/applovin/sdk/AppLovinAdService;");
		AppLovinAdService adService = alSdk.getAdService();
		instance.stopMeasure("Lcom/applovin/sdk/AppLovinSdk;->getAdService()Lcom/applovin/sdk/AppLovinAdService;");
		return adService;
	}

	/**
	 * Obtains the SDK for the given key, settings and context, and returns null without calling
	 * AppLovin when the library is reported disabled.
	 */
	public static AppLovinSdk safedk_AppLovinSdk_getInstance_08af2507946cd3232beb8475f4bb46a6( String serverParameter, AppLovinSdkSettings alSdkSettings, Context context )
	{
		Logger.d("AppLovin|SafeDK: Call> Lcom/applovin/sdk/AppLovinSdk;->getInstance(Ljava/lang/String;Lcom/applovin/sdk/AppLovinSdkSettings;Landroid/content/Context;)Lcom/applovin/sdk/AppLovinSdk;");
		if ( !DexBridge.isSDKEnabled("com.applovin") )
			return null;
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.applovin", "Lcom/applovin/sdk/AppLovinSdk;->getInstance(Ljava/lang/String;Lcom/applovin/sdk/AppLovinSdkSettings;Landroid/content/Context;)Lcom/applovin/sdk/AppLovinSdk;");
		AppLovinSdk sdk = AppLovinSdk.getInstance( serverParameter, alSdkSettings, context );
		instance.stopMeasure("Lcom/applovin/sdk/AppLovinSdk;->getInstance(Ljava/lang/String;Lcom/applovin/sdk/AppLovinSdkSettings;Landroid/content/Context;)Lcom/applovin/sdk/AppLovinSdk;");
		return sdk;
	}

	/**
	 * Even the read of the INTERSTITIAL constant is routed through the check, so the size is null
	 * while AppLovin is disabled.
	 */
	public static AppLovinAdSize safedk_getSField_AppLovinAdSize_INTERSTITIAL_f658c7cd5580cc22324cf7123de24668()
	{
		Logger.d("AppLovin|SafeDK: SField> Lcom/applovin/sdk/AppLovinAdSize;->INTERSTITIAL:Lcom/applovin/sdk/AppLovinAdSize;");
		if ( !DexBridge.isSDKEnabled("com.applovin") )
			return null;
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.applovin", "Lcom/applovin/sdk/AppLovinAdSize;->INTERSTITIAL:Lcom/applovin/sdk/AppLovinAdSize;");
		AppLovinAdSize size = AppLovinAdSize.INTERSTITIAL;
		instance.stopMeasure("Lcom/applovin/sdk/AppLovinAdSize;->INTERSTITIAL:Lcom/applovin/sdk/AppLovinAdSize;");
		return size;
	}
}
