/*
 * Holds only the AdType enum, the two ad formats CreativeInfo records.
 */
package com.safedk.android.analytics.brandsafety;

public class BrandSafetyUtils {
    public enum AdType {
        INTERSTITIAL,
        BANNER
    }
}
