package com.safedk.android.analytics.brandsafety.creatives;

import java.util.List;
import java.util.Map;

/**
 * One ad network's rules for finding its creatives in the traffic CreativeInfoManager follows.
 */
public interface AdNetworkDiscovery {
    List<String> registerInputStreamUrls();

    List<String> registerOutputStreamUrls();

    List<String> registerGetUrlPrefixes();

    List<CreativeInfo> generateInfo(String bufferValue, Map<String, List<String>> requestHeaders);

    String getAdIdFromStream(String streamToSearch);
}
