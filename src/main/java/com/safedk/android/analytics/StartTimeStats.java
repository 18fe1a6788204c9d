package com.safedk.android.analytics;

import android.os.SystemClock;

import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Times SafeDK-instrumented calls: each signature's start is noted, and its stop adds the time
 * since to the total of the SDK that started it.
 */
public class StartTimeStats {
    private static final String TAG = "StartTimeStats";
    private static final StartTimeStats instance = new StartTimeStats();

    private final Map<String, String> sdkBySignature = new HashMap<>();
    private final Map<String, Long> startBySignature = new HashMap<>();
    private final Map<String, Long> totalBySdk = new HashMap<>();

    public static StartTimeStats getInstance() {
        return instance;
    }

    public synchronized void startMeasure(String sdk, String signature) {
        sdkBySignature.put(signature, sdk);
        startBySignature.put(signature, SystemClock.elapsedRealtime());
    }

    /**
     * A stop with no matching start does nothing.
     */
    public synchronized void stopMeasure(String signature) {
        Long start = startBySignature.remove(signature);
        if (start == null) {
            return;
        }
        String sdk = sdkBySignature.remove(signature);
        long elapsed = SystemClock.elapsedRealtime() - start;
        Long total = totalBySdk.get(sdk);
        totalBySdk.put(sdk, (total == null ? 0 : total) + elapsed);
        Logger.d(TAG, sdk + " " + signature + " took " + elapsed + " ms, " + totalBySdk.get(sdk) + " ms in all");
    }
}
