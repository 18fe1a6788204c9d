/*
 * Extracts MoPub interstitial creatives from the response headers of GET requests under the
 * registered ad URL prefix; stream bodies are not parsed. generateInfo reads the x- headers
 * through getHeaderString. It registers the impression tracker URL with CreativeInfoManager to be
 * followed and returns a single CreativeInfo. getAdIdFromStream pulls the cid parameter out of a
 * URL string.
 */
package com.safedk.android.analytics.brandsafety.creatives;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MoPubDiscovery implements AdNetworkDiscovery {

    private static final String TAG = "MoPubDiscovery";

    private static final String HEADER_AD_TYPE = "x-adtype";
    private static final String HEADER_CREATIVE_ID = "x-creativeid";
    private static final String HEADER_IMP_TRACKER = "x-imptracker";
    private static final String HEADER_DSP_CREATIVE_ID = "x-dspcreativeid";
    private static final String HEADER_ORIENTATION = "x-orientation";

    private static final String TYPE_INTERSTITIAL = "interstitial";
    private static final String TYPE_HTML = "html";
    private static final String TYPE_MRAID = "mraid";


    @Override
    public List<String> registerInputStreamUrls() {
        return Arrays.asList();
    }

    @Override
    public List<String> registerOutputStreamUrls() {
        return Arrays.asList();
    }

    @Override
    public List<String> registerGetUrlPrefixes() {
        return Arrays.asList("http://ads.mopub.com/m/ad");
    }

    /**
     * Returns a one-element list only for qualifying ads that carry an impression tracker;
     * otherwise it returns null rather than an empty list.
     */
    @Override
    public List<CreativeInfo> generateInfo(String bufferValue, Map<String, List<String>> requestHeaders) {
        try {
            String adType = getHeaderString(requestHeaders, HEADER_AD_TYPE);
            String orientationType = getHeaderString(requestHeaders, HEADER_ORIENTATION);
            // A missing or repeated x-adtype header gives null, so equals throws and the catch
            // returns null. Html and mraid ads count only when an orientation header is present.
            if (adType.equals(TYPE_INTERSTITIAL) ||
                    ((adType.equals(TYPE_HTML) || adType.equals(TYPE_MRAID))
                            && orientationType != null)) {

                String creativeId = getHeaderString(requestHeaders, HEADER_CREATIVE_ID);
                String impTrackerUrl = getHeaderString(requestHeaders, HEADER_IMP_TRACKER);
                String dspCreativeId = getHeaderString(requestHeaders, HEADER_DSP_CREATIVE_ID);
                Logger.d(TAG, "type = " + adType);
                Logger.d(TAG, "creativeId = " + creativeId);
                Logger.d(TAG, "dspCreativeId = " + dspCreativeId);

                // Without a tracker URL, nothing is recorded even for qualifying ads.
                if (impTrackerUrl != null) {
                    // follow the impression tracker url
                    CreativeInfoManager.registerGetUrlToFollow(impTrackerUrl);

                    // Every accepted ad is recorded as INTERSTITIAL.
                    CreativeInfo creativeInfo = new CreativeInfo(BrandSafetyUtils.AdType.INTERSTITIAL, creativeId, creativeId, null, null);
                    creativeInfo.setDspCreativeId(dspCreativeId);
                    return Arrays.asList(creativeInfo);
                }
            }
        } catch (Throwable e) {
            Logger.e(TAG, e.getMessage());
        }

        return null;
    }

    @Override
    public String getAdIdFromStream(String streamToSearch) {
        String[] urlParts = streamToSearch.split("[?&]");
        for (String splitted : urlParts) {
            if (splitted.startsWith("cid=")) {
                return splitted.replace("cid=", "");
            }
        }
        return null;
    }

    // always expect a single entry
    private String getHeaderString(Map<String, List<String>> headerMap, String headerKey) {
        List<String> headerValues = headerMap.get(headerKey);
        if (headerValues != null && headerValues.size() == 1) {
            return headerValues.get(0);
        }
        return null;
    }
}
