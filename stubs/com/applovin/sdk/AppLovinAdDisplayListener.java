/* Stand-in for the AppLovin SDK, an ad service that no registry here serves: hears an ad shown and hidden. */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
