/*
 * Routes each ContentProvider callback through the same wrapper: log the call, check
 * DexBridge.isSDKEnabled for "com.google.firebase.analytics", and either return a fallback value
 * or run the matching do* method between StartTimeStats startMeasure and stopMeasure calls. The
 * do* methods hold the provider's behaviour. doAttachInfo rejects the default manifest authority,
 * doOnCreate hands the context to zzcgl.zzbj, and the data methods answer with 0 or null. Timing
 * start and stop calls are paired by the same method signature string, so a do* method that throws
 * leaves its measurement without a stop call.
 */
package com.google.android.gms.measurement;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import com.google.android.gms.internal.zzcgl;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

@Deprecated
public class AppMeasurementContentProvider extends ContentProvider {
    /**
     * Builds in two steps. The static helper logs and fetches the StartTimeStats instance, then
     * the private constructor logs again and may start a measurement. This constructor stops that
     * measurement only after the delegated constructor has returned, so construction time falls
     * between the two calls.
     */
    public AppMeasurementContentProvider() {
        this(logConstructorAndGetStats());
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/measurement/AppMeasurementContentProvider;-><init>()V");
    }

    // Logs before the delegating constructor runs, since nothing may precede this(...)
    private static StartTimeStats logConstructorAndGetStats() {
        Logger.d("FirebaseAnalytics|SafeDK: Execution> Lcom/google/android/gms/measurement/AppMeasurementContentProvider;-><init>()V");
        return StartTimeStats.getInstance();
    }

    /**
     * The StartTimeStats argument only lets the public constructor run code before delegating.
     * Measurement starts here only when the analytics SDK is enabled, although the public
     * constructor's stopMeasure call runs either way.
     */
    private AppMeasurementContentProvider(StartTimeStats startTimeStats) {
        super();
        Logger.d("FirebaseAnalytics|SafeDK: Execution> Lcom/google/android/gms/measurement/AppMeasurementContentProvider;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.google.firebase.analytics|Lcom/google/android/gms/measurement/AppMeasurementContentProvider;-><init>()V");
    }

    /**
     * When the SDK is disabled this returns before doAttachInfo, so super.attachInfo is not called
     * and the authority check is skipped. When it is enabled, attach is timed under this method's
     * signature string.
     */
    @Override
	public void attachInfo(Context context, ProviderInfo info){
		Logger.d("FirebaseAnalytics|SafeDK: Execution> Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->attachInfo(Landroid/content/Context;Landroid/content/pm/ProviderInfo;)V");
        if(!DexBridge.isSDKEnabled("com.google.firebase.analytics")){
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.google.firebase.analytics","Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->attachInfo(Landroid/content/Context;Landroid/content/pm/ProviderInfo;)V");
        doAttachInfo(context, info);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->attachInfo(Landroid/content/Context;Landroid/content/pm/ProviderInfo;)V");
    }
    
    /**
     * The platform attach runs first, then the authority is compared with the fixed default
     * string. A manifest whose authority was left as that literal throws IllegalStateException.
     * Any other authority, such as one prefixed with the app's own id, passes. A null authority
     * also passes, because equals is called on the literal.
     */
    public void doAttachInfo(Context context, ProviderInfo info){
        super.attachInfo(context, info);
        if ("com.google.android.gms.measurement.google_measurement_service".equals(info.authority))
            throw new IllegalStateException("Incorrect provider authority in manifest. Most likely due to a missing applicationId variable in application's build.gradle.");

    }
    

    /**
     * Disabled SDK reports zero rows deleted without timing anything.
     */
    @Override
	public int delete(Uri uri, String selection, String[] selectionArgs){
		Logger.d("FirebaseAnalytics|SafeDK: Execution> Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->delete(Landroid/net/Uri;Ljava/lang/String;[Ljava/lang/String;)I");
        if(!DexBridge.isSDKEnabled("com.google.firebase.analytics")){
            return 0;
        }
        StartTimeStats.getInstance().startMeasure("com.google.firebase.analytics","Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->delete(Landroid/net/Uri;Ljava/lang/String;[Ljava/lang/String;)I");
        int result = doDelete(uri, selection, selectionArgs);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->delete(Landroid/net/Uri;Ljava/lang/String;[Ljava/lang/String;)I");
        return result;
    }
    
    /**
     * Deletes nothing and always reports zero rows.
     */
    public int doDelete(Uri uri, String selection, String[] selectionArgs){
        return 0;
    }
    

    /**
     * With the SDK disabled, the returned type comes from DexBridge.generateEmptyObject for the
     * String descriptor instead of doGetType.
     */
    @Override
	public String getType(Uri uri){
		Logger.d("FirebaseAnalytics|SafeDK: Execution> Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->getType(Landroid/net/Uri;)Ljava/lang/String;");
        if(!DexBridge.isSDKEnabled("com.google.firebase.analytics")){
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats.getInstance().startMeasure("com.google.firebase.analytics","Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->getType(Landroid/net/Uri;)Ljava/lang/String;");
        String result = doGetType(uri);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->getType(Landroid/net/Uri;)Ljava/lang/String;");
        return result;
    }
    
    /**
     * Declares no MIME type for any URI.
     */
    public String doGetType(Uri uri){
        return null;
    }
    

    /**
     * Same gate as getType, using an empty-object fallback built from the Uri descriptor when
     * disabled.
     */
    @Override
	public Uri insert(Uri uri, ContentValues values){
		Logger.d("FirebaseAnalytics|SafeDK: Execution> Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->insert(Landroid/net/Uri;Landroid/content/ContentValues;)Landroid/net/Uri;");
        if(!DexBridge.isSDKEnabled("com.google.firebase.analytics")){
            return (Uri) DexBridge.generateEmptyObject("Landroid/net/Uri;");
        }
        StartTimeStats.getInstance().startMeasure("com.google.firebase.analytics","Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->insert(Landroid/net/Uri;Landroid/content/ContentValues;)Landroid/net/Uri;");
        Uri result = doInsert(uri, values);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->insert(Landroid/net/Uri;Landroid/content/ContentValues;)Landroid/net/Uri;");
        return result;
    }
    
    /**
     * Inserts nothing; no row URI is produced.
     */
    public Uri doInsert(Uri uri, ContentValues values){
        return null;
    }
    

    /**
     * DexBridge.providerOnCreateBefore runs ahead of the enabled check, so it receives this
     * provider even when the SDK is disabled. In that case onCreate returns false without reaching
     * zzcgl.
     */
    @Override
	public boolean onCreate(){
		Logger.d("FirebaseAnalytics|SafeDK: Execution> Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->onCreate()Z");
		DexBridge.providerOnCreateBefore(this);
        if(!DexBridge.isSDKEnabled("com.google.firebase.analytics")){
            return false;
        }
        StartTimeStats.getInstance().startMeasure("com.google.firebase.analytics","Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->onCreate()Z");
        boolean result = doOnCreate();
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->onCreate()Z");
        return result;
    }
    
    /**
     * getContext here depends on attachInfo having reached super.attachInfo earlier. The result is
     * false whether or not the zzcgl call succeeds.
     */
    public boolean doOnCreate(){
        zzcgl.zzbj(getContext());
        return false;
    }
    

    /**
     * Disabled SDK yields the generated empty object for the Cursor descriptor rather than a query
     * result.
     */
    @Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder){
		Logger.d("FirebaseAnalytics|SafeDK: Execution> Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->query(Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
        if(!DexBridge.isSDKEnabled("com.google.firebase.analytics")){
            return (Cursor) DexBridge.generateEmptyObject("Landroid/database/Cursor;");
        }
        StartTimeStats.getInstance().startMeasure("com.google.firebase.analytics","Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->query(Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
        Cursor result = doQuery(uri, projection, selection, selectionArgs, sortOrder);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->query(Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
        return result;
    }
    
    /**
     * No URI is queryable; every query returns null.
     */
    public Cursor doQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder){
        return null;
    }
    

    /**
     * Disabled SDK reports zero rows updated, matching doUpdate's own answer.
     */
    @Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs){
		Logger.d("FirebaseAnalytics|SafeDK: Execution> Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->update(Landroid/net/Uri;Landroid/content/ContentValues;Ljava/lang/String;[Ljava/lang/String;)I");
        if(!DexBridge.isSDKEnabled("com.google.firebase.analytics")){
            return 0;
        }
        StartTimeStats.getInstance().startMeasure("com.google.firebase.analytics","Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->update(Landroid/net/Uri;Landroid/content/ContentValues;Ljava/lang/String;[Ljava/lang/String;)I");
        int result = doUpdate(uri, values, selection, selectionArgs);
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/measurement/AppMeasurementContentProvider;->update(Landroid/net/Uri;Landroid/content/ContentValues;Ljava/lang/String;[Ljava/lang/String;)I");
        return result;
    }
    
    /**
     * Updates nothing and always reports zero rows, whatever the selection.
     */
    public int doUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs){
        return 0;
    }
    
}
