/* Stand-in for the AppLovin SDK, an ad service that no registry here serves: hears an ad clicked. */
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
