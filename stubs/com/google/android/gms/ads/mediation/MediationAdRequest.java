/* Stand-in for the AdMob mediation API, which no registry here serves: the request AdMob hands a custom event. */
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
