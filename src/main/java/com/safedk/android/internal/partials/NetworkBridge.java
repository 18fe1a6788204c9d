/*
 * Gates and logs network use per SDK package through DexBridge's settings.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class NetworkBridge {
    private static final String TAG = "NetworkBridge";

    /**
     * An SDK that is switched off gets no network access.
     */
    public static boolean isNetworkEnabled(String sdkPackage) {
        return DexBridge.isSDKEnabled(sdkPackage);
    }

    public static void monitorRequest(String sdkPackage, long startTime, String url) {
        // Elapsed time is wall-clock millis, so startTime must come from System.currentTimeMillis
        // too.
        Logger.d(TAG, "request " + sdkPackage + " " + url + " took " + (System.currentTimeMillis() - startTime) + " ms");
    }
}
