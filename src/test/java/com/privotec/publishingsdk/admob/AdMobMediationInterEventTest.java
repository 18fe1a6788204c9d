/*
 * Exercises AdMobMediationInterEvent from requesting an interstitial with an SDK key, through
 * showing it in a dialog, relaying the click and closing. It also checks that the event does
 * nothing after onDestroy or while an SDK is switched off. Each listener callback is appended to
 * heard. The main looper is idled after requests so that posted callbacks arrive before the
 * checks. Dialogs are found through ShadowDialog, and the log shows whether the placement form of
 * show ran.
 */
package com.privotec.publishingsdk.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.safedk.android.TestSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdMobMediationInterEventTest {
    /**
     * Log fragment naming the show method that also takes a String. Its presence means the
     * alPlacement extra reached show.
     */
    private static final String PLACEMENT_SHOW = "showAndRender(Lcom/applovin/sdk/AppLovinAd;Ljava/lang/String;)V";

    private final List<String> heard = new ArrayList<>();
    private final CustomEventInterstitialListener adMob = new CustomEventInterstitialListener() {
        public void onAdLoaded() { heard.add("loaded"); }
        public void onAdFailedToLoad(int errorCode) { heard.add("failed " + errorCode); }
        public void onAdOpened() { heard.add("opened"); }
        public void onAdClosed() { heard.add("closed"); }
        public void onAdClicked() { heard.add("clicked"); }
        public void onAdLeftApplication() { heard.add("left"); }
    };
    private Activity activity;
    private AdMobMediationInterEvent event;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        event = new AdMobMediationInterEvent();
    }

    @After
    public void enableAll() {
        TestSettings.clear();
    }

    private void request(String sdkKey, Bundle extras) {
        // The key is passed as the server parameter, with a null mediation request.
        event.requestInterstitialAd(activity, adMob, sdkKey, null, extras);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsShowsRelaysTheClickAndCloses() {
        // A non-empty key is expected to report loaded and nothing else.
        request("sdk-key", null);
        assertEquals("[loaded]", heard.toString());

        event.showInterstitial();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("[loaded, opened]", heard.toString());

        ViewGroup content = dialog.findViewById(android.R.id.content);
        // Clicking the first content child is expected to report clicked and then left.
        content.getChildAt(0).performClick();
        assertEquals("[loaded, opened, clicked, left]", heard.toString());
        // closed arrives only after the dismiss plus an idle of the main looper.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded, opened, clicked, left, closed]", heard.toString());
        assertFalse(TestSettings.logged(PLACEMENT_SHOW));
    }

    @Test
    public void failuresAndGuards() {
        // Show before any load opens no dialog, and an empty key fails with code -300.
        event.showInterstitial();
        assertNull(ShadowDialog.getLatestDialog());
        request("", null);
        assertEquals("[failed -300]", heard.toString());

        Bundle extras = new Bundle();
        extras.putString("alPlacement", "level_end");
        // The alPlacement extra makes show log the placement form.
        request("sdk-key", extras);
        event.showInterstitial();
        assertTrue(TestSettings.logged(PLACEMENT_SHOW));
        // After onDestroy, the click, the dismiss and both further requests add nothing to heard,
        // even once the looper is idled.
        event.onDestroy();
        Dialog shown = ShadowDialog.getLatestDialog();
        ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0).performClick();
        shown.dismiss();
        event.requestInterstitialAd(activity, adMob, "", null, null);
        event.requestInterstitialAd(activity, adMob, "sdk-key", null, null);
        event.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed -300, loaded, opened]", heard.toString());

        ShadowDialog.reset();
        event.showInterstitial();
        assertNull(ShadowDialog.getLatestDialog());

        heard.clear();
        // With the ads SDK switched off, a request yields no callback at all, not even a failure.
        TestSettings.switchOff("com.google.ads");
        request("sdk-key", null);
        assertEquals("[]", heard.toString());

        TestSettings.clear();
        // With the com.applovin SDK switched off, neither request nor show produces callbacks or a
        // dialog.
        TestSettings.switchOff("com.applovin");
        request("sdk-key", null);
        event.showInterstitial();
        assertEquals("[]", heard.toString());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
