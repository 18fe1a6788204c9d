/*
 * Turns Facebook Audience Network ad responses into CreativeInfo records, and reads the network's
 * logging payloads to find the ad id of an impression. generateInfo handles response bodies from
 * the registered input URLs. It walks placements, then ads, parsing each JSON-encoded nested
 * string, and takes the creative id, a click URL and a video URL. Click URLs found in markup come
 * from extractClickUrlFromMarkup, and every click URL then passes through cleanFbadLink to reach
 * the embedded target. getAdIdFromStream handles bodies sent to the output URLs. The class holds
 * only constants, so calls need no ordering.
 */
package com.safedk.android.analytics.brandsafety.creatives;

import com.safedk.android.analytics.StatsCollector;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.events.AdIntelligenceFillEvent;
import com.safedk.android.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses Facebook Audience Network ad responses to extract creative ids, click urls and video urls,
 * and extracts the ad id of an impression from the logging stream.
 */

public class FacebookAudienceNetworkDiscovery implements AdNetworkDiscovery {

    private final static String TAG = "FacebookAudienceNetworkDiscovery";
    private static final String UTF_8_ENCODING = "UTF-8";

    private static final String PAYLOAD_PREFIX = "payload=";
    private static final String CODE = "code";
    private static final String PLACEMENTS = "placements";
    private static final String DEFINITION = "definition";
    private static final String PLACEMENT_ID = "placement_id";
    private static final String TYPE = "type";
    private static final String TYPE_INTERSTITIAL = "interstitial";
    private static final String TYPE_REWARDED_VIDEO = "rewarded_video";
    private static final String TYPE_BANNER = "banner";
    private static final String ADS = "ads";
    private static final String DATA = "data";
    private static final String CT_ID = "ct";
    private static final String CTA = "cta";
    private static final String CTA_URL = "url";
    private static final String FBAD_COMMAND = "fbad_command";
    private static final String MARKUP = "markup";
    private static final String VIDEO = "video";
    private static final String VIDEO_OBJ_VIDEO_URL = "videoURL";
    private static final String VIDEO_URL = "video_url";
    private static final String END_CARD_MARKUP = "end_card_markup";
    private static final String EVENTS = "events";
    private static final String EVENT_TYPE = "type";
    private static final String EVENT_IMPRESSION = "impression";
    private static final String TOKENS = "tokens";
    private static final String TOKEN_ID = "token_id";
    private static final String FBAD_STORE_PREFIX = "fbad://store";
    private static final String FBAD_OPEN_LINK_PREFIX = "fbad://open_link";
    private static final String LINK_PREFIX = "link=";
    /**
     * Group 1 captures the store_url value up to the next '&' or the end of the query.
     */
    private static final String STORE_URL_REGEX = "store_url=([^&]+)(&|$)";
    /**
     * Group 1 captures the value of a double-quoted href attribute.
     */
    private static final String HREF_REGEX = "href=\"([^\"]+)\"";


    @Override
    public List<String> registerInputStreamUrls() {
        // Both the slash-less and slash-terminated forms of the endpoint are listed.
        return Arrays.asList(
                "https://graph.facebook.com/network_ads_common",
                "https://graph.facebook.com/network_ads_common/");
    }

    @Override
    public List<String> registerOutputStreamUrls() {
        return Arrays.asList(
                "https://www.facebook.com/adnw_logging",
                "https://www.facebook.com/adnw_logging/");
    }

    @Override
    public List<String> registerGetUrlPrefixes() {
        // Nothing is collected from GET URLs for this network; only stream bodies are parsed.
        return Arrays.asList();
    }

    /**
     * Builds one CreativeInfo per ad in each interstitial, rewarded-video or banner placement, and
     * reports fill or no-fill to StatsCollector.
     */
    @Override
    public List<CreativeInfo> generateInfo(String bufferValue, Map<String, List<String>> requestHeaders) {
        List<CreativeInfo> res = new ArrayList<>();
        try {
             JSONObject jsObj = new JSONObject(bufferValue);
             // A missing or non-integer code throws to the outer catch, which returns the empty
             // list.
             int errorCode = jsObj.getInt(CODE);
             Logger.d(TAG, "code = " + errorCode);

             // Code 1001 is handled as no fill: a negative fill event is recorded and no
             // placements are read.
             if (errorCode == 1001) {
                 Logger.d(TAG, "No Fill");
                 StatsCollector.getInstance().addBrandSafetyEvent(new AdIntelligenceFillEvent("com.facebook.ads", false));

             } else {
                 JSONArray placements = jsObj.getJSONArray(PLACEMENTS);
                 int placementsLength = placements.length();
                 for (int i = 0; i < placementsLength; i++) {
                     JSONObject placementObj = placements.getJSONObject(i);
                     // The definition arrives as a JSON-encoded string, so it is parsed a second
                     // time.
                     JSONObject definitionObj = new JSONObject(placementObj.getString(DEFINITION));
                     String placementId = definitionObj.getString(PLACEMENT_ID);
                     String adTypeStr = definitionObj.getString(TYPE);
                     BrandSafetyUtils.AdType adType = null;

                     // Rewarded video is recorded as INTERSTITIAL; any other type leaves adType
                     // null, so the placement's ads are skipped.
                     switch (adTypeStr) {
                         case TYPE_INTERSTITIAL:
                         case TYPE_REWARDED_VIDEO:
                             adType = BrandSafetyUtils.AdType.INTERSTITIAL;
                             break;
                         case TYPE_BANNER:
                             adType = BrandSafetyUtils.AdType.BANNER;
                             break;
                     }

                     if (adType != null) {
                         // get ads of this placement
                         JSONArray ads = placementObj.getJSONArray(ADS);
                         int adsLength = ads.length();
                         for (int j = 0; j < adsLength; j++) {
                             JSONObject adObj = ads.getJSONObject(j);
                             // Ad data is also a nested JSON string. If it or its ct field is
                             // missing, the outer catch ends parsing. Entries added before that
                             // point are still returned, but no positive fill event is sent.
                             JSONObject adDataObj = new JSONObject(adObj.getString(DATA));
                             String creativeId = adDataObj.getString(CT_ID);
                             String clickUrl = null;
                             // Stays 0 unless the click URL came from markup or end-card markup.
                             int contentHash = 0;
                             // Only the first present field is used, in the order cta,
                             // fbad_command, markup, end_card_markup. A parse failure inside one
                             // branch loses only the click URL, not the ad.
                             if (adDataObj.has(CTA)) {
                                 // get click url
                                 try {
                                     JSONObject ctaObj = new JSONObject(adDataObj.getString(CTA));
                                     clickUrl = ctaObj.getString(CTA_URL);

                                 } catch (JSONException e) {
                                     Logger.e(TAG, e.getMessage());
                                 }
                             } else if (adDataObj.has(FBAD_COMMAND)) {
                                 // extract url from link
                                 try {
                                     clickUrl = adDataObj.getString(FBAD_COMMAND);

                                 } catch (JSONException e) {
                                     Logger.d(TAG, e.getMessage());
                                 }
                             } else if (adDataObj.has(MARKUP)) {
                                 // extract url from link
                                 try {
                                     String markup = adDataObj.getString(MARKUP);
                                     // The hash covers the whole markup string and is stored with
                                     // the creative.
                                     contentHash = markup.hashCode();
                                     clickUrl = extractClickUrlFromMarkup(markup);

                                 } catch (JSONException e) {
                                     Logger.e(TAG, e.getMessage());
                                 }
                             } else if (adDataObj.has(END_CARD_MARKUP)) {
                                 // extract url from link
                                 try {
                                     String endCardMarkup = adDataObj.getString(END_CARD_MARKUP);
                                     contentHash = endCardMarkup.hashCode();
                                     clickUrl = extractClickUrlFromMarkup(endCardMarkup);

                                 } catch (JSONException e) {
                                     Logger.e(TAG, e.getMessage());
                                 }
                             }

                             if (clickUrl != null) {
                                 // Reduces fbad links to their target; any URL that is not an fbad
                                 // open_link or store link becomes null here.
                                 clickUrl = cleanFbadLink(clickUrl);
                             }

                             // get video url
                             String videoUrl = null;
                             // The video object's videoURL is preferred; a top-level video_url is
                             // read only when no video field exists.
                             if (adDataObj.has(VIDEO)) {
                                 // get video url
                                 try {
                                     JSONObject videoObj = new JSONObject(adDataObj.getString(VIDEO));
                                     videoUrl = videoObj.getString(VIDEO_OBJ_VIDEO_URL);

                                 } catch (JSONException e) {
                                     Logger.e(TAG, e.getMessage());
                                 }
                             } else if (adDataObj.has(VIDEO_URL)) {
                                 // get video url
                                 try {
                                     videoUrl = adDataObj.getString(VIDEO_URL);

                                 } catch (JSONException e) {
                                     Logger.e(TAG, e.getMessage());
                                 }
                             }

                             Logger.d(TAG, "ct = " + creativeId);
                             Logger.d(TAG, "clickUrl = " + clickUrl);
                             Logger.d(TAG, "videoUrl = " + videoUrl);
                             CreativeInfo ci = new CreativeInfo(adType, creativeId, null, clickUrl, videoUrl);
                             // Every ad in this placement shares the placement's id.
                             ci.setPlacementId(placementId);
                             ci.setContentHashCode(contentHash);
                             res.add(ci);

                         }
                     }
                 }
             }

            // Sent only when at least one creative was built. A response whose placements all have
            // unsupported types records neither fill nor no-fill.
            if (res.size() > 0) {
                StatsCollector.getInstance().addBrandSafetyEvent(new AdIntelligenceFillEvent("com.facebook.ads", true));
            }
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            Logger.e(TAG, bufferValue);
        }

        return res;
    }

    @Override
    public String getAdIdFromStream(String streamToSearch) {
        try {
            // Every "payload=" occurrence is removed before URL-decoding. For example,
            // "payload=%7B%22events%22..." becomes "{"events"...".
            JSONObject jsObj = new JSONObject(URLDecoder.decode(streamToSearch.replace(PAYLOAD_PREFIX, ""), UTF_8_ENCODING));
            // Tokens is itself a JSON-encoded object mapping token ids to ad ids.
            JSONObject tokensObj = new JSONObject(jsObj.getString(TOKENS));
            JSONArray eventsArr = jsObj.getJSONArray(EVENTS);

            for (int i = 0; i < eventsArr.length(); i++) {
                JSONObject event = eventsArr.getJSONObject(i);
                // Non-impression events are ignored. An impression whose token is missing from
                // tokens is logged, and the loop moves on to the next event.
                if (event.getString(EVENT_TYPE).equals(EVENT_IMPRESSION)) {
                    String token = event.getString(TOKEN_ID);
                    try {
                        String adId = tokensObj.getString(token);
                        if (adId != null) {
                            return adId;
                        }
                    } catch (JSONException e) {
                        Logger.e(TAG, e.getMessage());
                    }
                }

            }
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, e.getMessage());
        }

        return null;
    }

    // returns null if a cleared url is not found in the link
    private String cleanFbadLink(String clickUrl) {
        try {
            URI uri = new URI(clickUrl);
            // Open links must start with the prefix, while a store prefix may appear anywhere in
            // the URL.
            if (clickUrl.startsWith(FBAD_OPEN_LINK_PREFIX)) {
                return uri.getQuery().replace(LINK_PREFIX, "");

            } else if (clickUrl.contains(FBAD_STORE_PREFIX)) {
                Pattern pattern = Pattern.compile(STORE_URL_REGEX);
                Matcher matcher = pattern.matcher(uri.getQuery());
                while(matcher.find()){
                    // The pattern has exactly one group, so the first match is returned.
                    if (matcher.groupCount() > 0) {
                        return matcher.group(1);
                    }
                }
            }
        } catch (URISyntaxException e) {
            Logger.d(TAG, e.getMessage());
        }

        return null;
    }

    /**
     * Scans href attributes in document order and returns the first one that is an fbad open_link
     * or store link, or null when none is.
     */
    private String extractClickUrlFromMarkup(String markup) {
        String clickUrl;

        // markup must contain click url in href attribute
        Pattern pattern = Pattern.compile(HREF_REGEX);
        Matcher matcher = pattern.matcher(markup);
        while(matcher.find()){
            if (matcher.groupCount() > 0) {
                clickUrl = matcher.group(1);
                Logger.d(TAG, clickUrl);
                if (clickUrl.startsWith(FBAD_OPEN_LINK_PREFIX) ||
                        (clickUrl.startsWith(FBAD_STORE_PREFIX))) {
                    return clickUrl;
                }
            }
        }

        return null;
    }
}
