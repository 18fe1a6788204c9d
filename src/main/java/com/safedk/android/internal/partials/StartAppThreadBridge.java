/*
 * Replaces Thread.start for one SDK package: the call is always logged, and the thread is started
 * only while that package is enabled.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class StartAppThreadBridge {
    public static void threadStart(Thread thread) {
        Logger.d("StartAppThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/StartAppThreadBridge;->threadStart(Ljava/lang/Thread;)V");
        if (DexBridge.isSDKEnabled("com.startapp")) {
            thread.start();
        }
    }
}
