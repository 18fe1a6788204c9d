/*
 * Holds one discovered creative: five values fixed at construction, plus placementId,
 * contentHashCode and dspCreativeId filled in later through setters.
 */
package com.safedk.android.analytics.brandsafety.creatives;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;

/**
 * One creative found in an ad response. adId is what an ad id from getAdIdFromStream is matched
 * against.
 */
public class CreativeInfo {
    final BrandSafetyUtils.AdType adType;
    final String adId;
    final String creativeId;
    final String clickUrl;
    final String videoUrl;
    /**
     * These three fields are package-visible and mutable, so CreativeInfoManager reads them
     * directly and a setter called after the info is kept changes what later matches see.
     */
    String placementId;
    /**
     * Stays 0 until setContentHashCode runs.
     */
    int contentHashCode;
    String dspCreativeId;

    public CreativeInfo(BrandSafetyUtils.AdType adType, String adId, String creativeId, String clickUrl, String videoUrl) {
        this.adType = adType;
        this.adId = adId;
        this.creativeId = creativeId;
        this.clickUrl = clickUrl;
        this.videoUrl = videoUrl;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setContentHashCode(int contentHashCode) {
        this.contentHashCode = contentHashCode;
    }

    public void setDspCreativeId(String dspCreativeId) {
        this.dspCreativeId = dspCreativeId;
    }

    @Override
    public String toString() {
        // Prints every field, unset ones as null or 0, and is the text the manager's log lines
        // show for a creative.
        return "CreativeInfo{adType=" + adType + ", adId=" + adId + ", creativeId=" + creativeId
                + ", clickUrl=" + clickUrl + ", videoUrl=" + videoUrl + ", placementId=" + placementId
                + ", contentHashCode=" + contentHashCode + ", dspCreativeId=" + dspCreativeId + "}";
    }
}
