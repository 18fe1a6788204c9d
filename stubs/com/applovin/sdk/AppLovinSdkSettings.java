/* Stand-in for the AppLovin SDK, an ad service that no registry here serves: the SDK's settings. */
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean verboseLogging;

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }
}
