package com.safedk.android;

import android.content.Context;

import com.google.android.gms.measurement.AppMeasurementContentProvider;
import com.safedk.android.internal.DexBridge;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Test helper: switches SDKs off in the SafeDK settings and reads the log.
 */
public final class TestSettings {
    /**
     * Lets the host create the provider, which hands DexBridge its context, then switches the SDK
     * off.
     */
    public static void switchOff(String sdk) {
        Robolectric.setupContentProvider(AppMeasurementContentProvider.class);
        settings().edit().putBoolean(sdk, false).commit();
    }

    public static void clear() {
        settings().edit().clear().commit();
    }

    public static boolean logged(String part) {
        return count(part) > 0;
    }

    public static int count(String part) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(part)) {
                count++;
            }
        }
        return count;
    }

    private static android.content.SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(DexBridge.SETTINGS, Context.MODE_PRIVATE);
    }
}
