/*
 * Stand-in for the AppLovin SDK, an ad service that no registry here serves: loads ads. With no ad server here, it answers on the main thread: an ad
 * for an SDK key that isn't empty, a failure for an empty one.
 */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    public static final int ERROR_INVALID_SDK_KEY = -300;

    private final String sdkKey;
    private final Handler handler = new Handler(Looper.getMainLooper());

    AppLovinAdService(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public void loadNextAd(final AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sdkKey == null || sdkKey.isEmpty()) {
                    listener.failedToReceiveAd(ERROR_INVALID_SDK_KEY);
                } else {
                    listener.adReceived(new AppLovinAd());
                }
            }
        });
    }
}
