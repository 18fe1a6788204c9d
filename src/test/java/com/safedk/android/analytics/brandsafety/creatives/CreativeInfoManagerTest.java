/*
 * Feeds ad-network traffic through CreativeInfoManager's stream wrappers and header reader, then
 * reads the log. Each kept creative appears as a CreativeInfo line. A later sign that it was
 * displayed appears as "shown through" or "shown in". One fill event is logged per parsed ad
 * response. The helpers build responses in which the placement definition and each ad's data are
 * JSON strings nested inside JSON. MoPub creatives come from response headers instead, and
 * MoPubDiscovery's rules are checked directly.
 */
package com.safedk.android.analytics.brandsafety.creatives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.safedk.android.TestSettings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CreativeInfoManagerTest {
    /**
     * Only this exact endpoint is followed: another path on the same host, or another SDK name, is
     * ignored.
     */
    private static final String FAN_ADS = "https://graph.facebook.com/network_ads_common";
    /**
     * Two anchors. The expected click URL is the link parameter of the fbad open_link anchor, not
     * the plain href, and a banner's contentHashCode is MARKUP.hashCode().
     */
    private static final String MARKUP = "<a href=\"https://x.test/\">x</a><a href=\"fbad://open_link?link=https://m.test/\">go</a>";

    @Before
    public void clearLog() {
        ShadowLog.clear();
    }

    /**
     * Both definition and each ad's data are stored as JSON strings, not objects, so the code
     * under test must parse them a second time.
     */
    private static String placement(String type, JSONObject... adData) throws JSONException {
        JSONArray ads = new JSONArray();
        for (JSONObject data : adData) {
            ads.put(new JSONObject().put("data", data.toString()));
        }
        return new JSONObject()
                .put("definition", new JSONObject().put("placement_id", "p-" + type).put("type", type).toString())
                .put("ads", ads).toString();
    }

    private static String response(String... placements) throws JSONException {
        JSONArray array = new JSONArray();
        for (String placement : placements) {
            array.put(new JSONObject(placement));
        }
        return new JSONObject().put("code", 0).put("placements", array).toString();
    }

    /**
     * Reads through the wrapper in 7-byte chunks, so parsing must cope with a body split across
     * many reads. Closing twice must not fail. The copy must equal the input byte for byte.
     */
    private static void readThrough(String sdk, String url, String body) throws IOException {
        InputStream in = CreativeInfoManager.followInputStreamIfNeeded(sdk, url, new ByteArrayInputStream(body.getBytes("UTF-8")));
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        byte[] buffer = new byte[7];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            copy.write(buffer, 0, n);
        }
        in.close();
        in.close();
        assertEquals(body, copy.toString("UTF-8"));
    }

    @Test
    public void facebookResponseGivesCreativesAndTheLoggingPayloadNamesTheShownOne() throws Exception {
        String body = response(
                placement("interstitial", new JSONObject().put("ct", "fan-1")
                        .put("cta", new JSONObject().put("url", "fbad://open_link?link=https://shop.test/a").toString())
                        .put("video", new JSONObject().put("videoURL", "https://v.test/1.mp4").toString())),
                placement("rewarded_video", new JSONObject().put("ct", "fan-2")
                        .put("fbad_command", "fbad://store?store_url=market://details&x=1")),
                placement("banner", new JSONObject().put("ct", "fan-3").put("markup", MARKUP)),
                placement("native", new JSONObject().put("ct", "fan-4")));
        readThrough("com.facebook.ads", FAN_ADS, body);

        // The click URL is the link value inside the cta's fbad open_link, and the video comes
        // from the nested videoURL.
        assertTrue(TestSettings.logged("adType=INTERSTITIAL, adId=fan-1, creativeId=null, clickUrl=https://shop.test/a, videoUrl=https://v.test/1.mp4, placementId=p-interstitial"));
        // A rewarded_video placement is logged as INTERSTITIAL. Its click URL is the store_url
        // value up to the ampersand, which drops x=1.
        assertTrue(TestSettings.logged("adType=INTERSTITIAL, adId=fan-2, creativeId=null, clickUrl=market://details,"));
        assertTrue(TestSettings.logged("adType=BANNER, adId=fan-3, creativeId=null, clickUrl=https://m.test/, videoUrl=null, placementId=p-banner, contentHashCode=" + MARKUP.hashCode()));
        // A native placement whose ad has only a ct is not kept.
        assertFalse(TestSettings.logged("fan-4"));
        // One response gives exactly one fill event, however many creatives it holds.
        assertEquals(1, TestSettings.count("AdIntelligenceFillEvent{sdk=com.facebook.ads, filled=true}"));

        // tokens is itself a JSON string that maps t1 to fan-2. Of the three events, only the
        // impression for t1 counts: the click and the unknown token are expected to log nothing.
        String payload = new JSONObject()
                .put("tokens", new JSONObject().put("t1", "fan-2").toString())
                .put("events", new JSONArray()
                        .put(new JSONObject().put("type", "click").put("token_id", "t1"))
                        .put(new JSONObject().put("type", "impression").put("token_id", "unknown"))
                        .put(new JSONObject().put("type", "impression").put("token_id", "t1")))
                .toString();
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // The output wrapper must pass the form-encoded payload through unchanged and survive a
        // second close. The single "shown through" line proves only one event matched.
        OutputStream out = CreativeInfoManager.followOutputStreamIfNeeded("com.facebook.ads", "https://www.facebook.com/adnw_logging", sent);
        out.write(("payload=" + URLEncoder.encode(payload, "UTF-8")).getBytes("UTF-8"));
        out.close();
        out.close();
        assertEquals("payload=" + URLEncoder.encode(payload, "UTF-8"), sent.toString("UTF-8"));
        assertEquals(1, TestSettings.count("shown through https://www.facebook.com/adnw_logging: CreativeInfo{adType=INTERSTITIAL, adId=fan-2"));

        // Loading fan-3's exact markup is expected to name it as shown in that webview, while
        // empty data names nothing.
        CreativeInfoManager.onDataLoadedToWebView(MARKUP, "webview@7");
        assertTrue(TestSettings.logged("shown in webview@7: CreativeInfo{adType=BANNER, adId=fan-3"));
        CreativeInfoManager.onDataLoadedToWebView("", "webview@8");
        assertFalse(TestSettings.logged("shown in webview@8"));
    }

    @Test
    public void facebookParsingRules() throws Exception {
        // A non-zero code gives a fill event with filled=false and keeps no creative.
        readThrough("com.facebook.ads", FAN_ADS, "{\"code\":1001}");
        assertEquals(1, TestSettings.count("AdIntelligenceFillEvent{sdk=com.facebook.ads, filled=false}"));
        assertFalse(TestSettings.logged("kept"));

        // Expected outcomes: a cta with a plain URL gives no click URL; fbad_command gives one.
        // These interstitials keep contentHashCode at 0 despite their markup. An end-card store
        // link and the plain video_url are used when nothing else is set, and a nested video
        // object wins over video_url.
        readThrough("com.facebook.ads", FAN_ADS, response(placement("interstitial",
                new JSONObject().put("ct", "order-1").put("cta", "{\"url\":\"https://plain.test/\"}").put("markup", MARKUP),
                new JSONObject().put("ct", "order-2").put("fbad_command", "fbad://open_link?link=https://cmd.test/").put("markup", MARKUP),
                new JSONObject().put("ct", "order-3").put("end_card_markup", "<a href=\"fbad://store?store_url=https://end.test/\">")
                        .put("video_url", "https://v.test/plain.mp4"),
                new JSONObject().put("ct", "order-4").put("video", "{\"videoURL\":\"https://v.test/obj.mp4\"}").put("video_url", "https://v.test/plain.mp4"))));
        assertTrue(TestSettings.logged("adId=order-1, creativeId=null, clickUrl=null, videoUrl=null, placementId=p-interstitial, contentHashCode=0"));
        assertTrue(TestSettings.logged("adId=order-2, creativeId=null, clickUrl=https://cmd.test/, videoUrl=null, placementId=p-interstitial, contentHashCode=0"));
        assertTrue(TestSettings.logged("adId=order-3, creativeId=null, clickUrl=https://end.test/, videoUrl=https://v.test/plain.mp4"));
        assertTrue(TestSettings.logged("adId=order-4, creativeId=null, clickUrl=null, videoUrl=https://v.test/obj.mp4"));

        ShadowLog.clear();
        // The second ad lacks ct. The first creative is still logged, but no fill event follows.
        readThrough("com.facebook.ads", FAN_ADS, response(
                placement("banner", new JSONObject().put("ct", "kept-before-error")),
                placement("banner", new JSONObject().put("no_ct", "x"))));
        assertTrue(TestSettings.logged("adId=kept-before-error"));
        assertFalse(TestSettings.logged("AdIntelligenceFillEvent"));

        ShadowLog.clear();
        readThrough("com.facebook.ads", "https://graph.facebook.com/other", response(placement("banner", new JSONObject().put("ct", "unfollowed"))));
        readThrough("net.hockeyapp.android", FAN_ADS, response(placement("banner", new JSONObject().put("ct", "unfollowed"))));
        assertFalse(TestSettings.logged("unfollowed"));
    }

    /**
     * Turns name/value pairs into single-value lists, so pairs must have even length, or pairs[i +
     * 1] throws.
     */
    private static Map<String, List<String>> headers(String... pairs) {
        Map<String, List<String>> headers = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            headers.put(pairs[i], Collections.singletonList(pairs[i + 1]));
        }
        return headers;
    }

    @Test
    public void mopubHeadersGiveTheCreativeAndItsImpressionTrackerNamesIt() {
        String tracker = "http://ads.mopub.com/m/imp?appid=&cid=mp-1&city=x";
        CreativeInfoManager.readGetUrlIfNeeded("com.mopub", "http://ads.mopub.com/m/ad?id=1",
                headers("x-adtype", "interstitial", "x-creativeid", "mp-1", "x-imptracker", tracker, "x-dspcreativeid", "dsp-1"));
        // x-creativeid supplies both adId and creativeId, and x-dspcreativeid supplies
        // dspCreativeId.
        assertTrue(TestSettings.logged("kept CreativeInfo{adType=INTERSTITIAL, adId=mp-1, creativeId=mp-1, clickUrl=null, videoUrl=null, placementId=null, contentHashCode=0, dspCreativeId=dsp-1}"));

        // Requesting the tracker URL recorded from x-imptracker, with no headers, is expected to
        // mark the kept creative as shown.
        CreativeInfoManager.readGetUrlIfNeeded("com.mopub", tracker, new HashMap<String, List<String>>());
        assertTrue(TestSettings.logged("shown through " + tracker + ": CreativeInfo{adType=INTERSTITIAL, adId=mp-1"));
    }

    @Test
    public void mopubHeaderRules() {
        MoPubDiscovery discovery = new MoPubDiscovery();
        // Expected nulls: two x-adtype values, a missing impression tracker, or an html type.
        // mraid with an orientation gives one info.
        Map<String, List<String>> twoTypes = headers("x-creativeid", "c", "x-imptracker", "http://t/");
        twoTypes.put("x-adtype", Arrays.asList("interstitial", "html"));
        assertNull(discovery.generateInfo(null, twoTypes));
        assertNull(discovery.generateInfo(null, headers("x-adtype", "interstitial", "x-creativeid", "c")));
        assertNull(discovery.generateInfo(null, headers("x-adtype", "html", "x-creativeid", "c", "x-imptracker", "http://t/")));
        assertEquals(1, discovery.generateInfo(null, headers("x-adtype", "mraid", "x-orientation", "p", "x-creativeid", "c", "x-imptracker", "http://t/")).size());
        assertNull(discovery.getAdIdFromStream("http://ads.mopub.com/m/imp?id=1"));

        Map<String, List<String>> none = new HashMap<>();
        // Another SDK's request is not read even though the URL matches.
        CreativeInfoManager.readGetUrlIfNeeded("net.hockeyapp.android", "http://ads.mopub.com/m/ad?id=2", none);
        assertFalse(TestSettings.logged("kept"));
    }
}
