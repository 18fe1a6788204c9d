package com.safedk.android.utils;

import android.util.Log;

/**
 * SafeDK's log, written to android.util.Log. A null message is logged as "null", since callers
 * pass exception messages that may be missing.
 */
public class Logger {
    private static final String TAG = "SafeDK";

    public static void d(String message) {
        d(TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
