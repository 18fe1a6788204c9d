/* Stand-in for the AppLovin SDK, an ad service that no registry here serves: a loaded ad. */
package com.applovin.sdk;

public class AppLovinAd {
    AppLovinAd() {
    }
}
