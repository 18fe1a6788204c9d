/*
 * Wraps SDK streams so their bytes are copied aside, then feeds the copies to the per-SDK
 * AdNetworkDiscovery registered in the static block. Input streams and matched GET requests yield
 * CreativeInfo objects, which are kept in a shared copy-on-write list. Output streams and followed
 * GET urls yield an ad id that is looked up in that list and logged when found. Web-view markup is
 * matched against kept creatives by string hash. All state is static and shared across threads:
 * the list and the url set are concurrent collections, and discoveries is only written during
 * class initialisation.
 */
package com.safedk.android.analytics.brandsafety.creatives;

import com.safedk.android.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the traffic of the SDKs that have an AdNetworkDiscovery, keeps the creatives their
 * responses carry, and logs which of them is shown.
 */
public class CreativeInfoManager {
    private static final String TAG = "CreativeInfoManager";
    /**
     * Keyed by SDK package; an SDK with no entry is never followed.
     */
    private static final Map<String, AdNetworkDiscovery> discoveries = new HashMap<>();
    private static final List<CreativeInfo> creativeInfos = new CopyOnWriteArrayList<>();
    /**
     * Urls registered ahead of a GET; each is consumed by its first matching readGetUrlIfNeeded
     * call.
     */
    private static final Set<String> getUrlsToFollow = ConcurrentHashMap.newKeySet();

    static {
        discoveries.put("com.facebook.ads", new FacebookAudienceNetworkDiscovery());
        discoveries.put("com.mopub", new MoPubDiscovery());
    }

    /**
     * A stream that passes every byte through and, once closed, hands what was read to the SDK's
     * discovery; the stream itself where the SDK does not follow the url.
     */
    public static InputStream followInputStreamIfNeeded(String sdk, String url, InputStream in) {
        final AdNetworkDiscovery discovery = discoveries.get(sdk);
        // Exact url match only; otherwise the original stream comes back untouched, so callers can
        // always use the result.
        if (discovery == null || !discovery.registerInputStreamUrls().contains(url)) {
            return in;
        }
        final ByteArrayOutputStream read = new ByteArrayOutputStream();
        return new FilterInputStream(in) {
            private boolean closed;

            @Override
            public int read() throws IOException {
                int b = super.read();
                // A negative result is end of stream and must not be recorded as a byte.
                if (b >= 0) {
                    read.write(b);
                }
                return b;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                int count = super.read(buffer, offset, length);
                // count is -1 at end of stream and may be 0, and neither adds bytes to the copy.
                if (count > 0) {
                    read.write(buffer, offset, count);
                }
                return count;
            }

            @Override
            public void close() throws IOException {
                // The flag makes a second close a no-op, so the discovery sees the response once
                // and its creatives are not kept twice.
                if (closed) {
                    return;
                }
                closed = true;
                // The wrapped stream closes first; if that throws, the captured bytes never reach
                // the discovery.
                super.close();
                // The whole body is decoded as UTF-8 and passed with no request headers.
                keep(discovery.generateInfo(read.toString("UTF-8"), null));
            }
        };
    }

    /**
     * A stream that passes every byte through and, once closed, looks up the ad id in what was
     * written; the stream itself where the SDK does not follow the url.
     */
    public static OutputStream followOutputStreamIfNeeded(String sdk, String url, OutputStream out) {
        final AdNetworkDiscovery discovery = discoveries.get(sdk);
        if (discovery == null || !discovery.registerOutputStreamUrls().contains(url)) {
            return out;
        }
        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Only the single-byte write is overridden; FilterOutputStream routes array writes through
        // it byte by byte, so every byte reaches both streams.
        return new FilterOutputStream(out) {
            private boolean closed;

            @Override
            public void write(int b) throws IOException {
                out.write(b);
                written.write(b);
            }

            @Override
            public void close() throws IOException {
                if (closed) {
                    return;
                }
                closed = true;
                // FilterOutputStream.close flushes and closes the wrapped stream before the ad id
                // is read from the copy.
                super.close();
                onAdShown(discovery.getAdIdFromStream(written.toString("UTF-8")), url);
            }
        };
    }

    public static void readGetUrlIfNeeded(String sdk, String url, Map<String, List<String>> headers) {
        AdNetworkDiscovery discovery = discoveries.get(sdk);
        if (discovery == null) {
            return;
        }
        // A prefix match wins and returns at once, so a url that is also registered to follow
        // stays in the set.
        for (String prefix : discovery.registerGetUrlPrefixes()) {
            if (url.startsWith(prefix)) {
                // A GET has no body, so only the headers reach the discovery.
                keep(discovery.generateInfo(null, headers));
                return;
            }
        }
        // remove both tests and consumes the url, so a followed url reports a shown ad at most
        // once.
        if (getUrlsToFollow.remove(url)) {
            onAdShown(discovery.getAdIdFromStream(url), url);
        }
    }

    public static void registerGetUrlToFollow(String url) {
        getUrlsToFollow.add(url);
    }

    public static void onDataLoadedToWebView(String data, String webViewAddress) {
        // A creative with no markup keeps contentHashCode 0, which is also the hash of "".
        if (data == null || data.isEmpty()) {
            return;
        }
        for (CreativeInfo creativeInfo : creativeInfos) {
            // Example: data "<div/>" matches only a creative whose hash was set from
            // "<div/>".hashCode(); different markup with an equal hash would match too.
            if (creativeInfo.contentHashCode == data.hashCode()) {
                Logger.d(TAG, "shown in " + webViewAddress + ": " + creativeInfo);
            }
        }
    }

    private static void keep(List<CreativeInfo> found) {
        // A discovery may return null when it found nothing.
        if (found != null) {
            for (CreativeInfo creativeInfo : found) {
                Logger.d(TAG, "kept " + creativeInfo);
                creativeInfos.add(creativeInfo);
            }
        }
    }

    private static void onAdShown(String adId, String url) {
        for (CreativeInfo creativeInfo : creativeInfos) {
            // A null ad id matches nothing; every kept creative with that id is logged, so
            // duplicates log more than once.
            if (adId != null && adId.equals(creativeInfo.adId)) {
                Logger.d(TAG, "shown through " + url + ": " + creativeInfo);
            }
        }
    }
}
