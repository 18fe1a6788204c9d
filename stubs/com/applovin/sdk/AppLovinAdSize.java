/* Stand-in for the AppLovin SDK, an ad service that no registry here serves: ad sizes. */
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();

    private AppLovinAdSize() {
    }
}
