/*
 * Sends error reports to the Android error log under one fixed tag, using each report's toString.
 */
package com.facebook.ads.internal.util;

import android.util.Log;

public class c {
    private static final String TAG = "FBAudienceNetwork";

    /**
     * Logs an error report.
     */
    public static void a(b report) {
        Log.e(TAG, String.valueOf(report));
    }
}
