package com.facebook.ads.internal.a;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public class b {
    /**
     * The action an ad's Uri asks for: fbad://open_link?link=X and fbad://store?store_url=X open
     * X. Any other Uri gives null.
     */
    public static a a(Context context, String placementId, Uri uri, Map<String, String> extras) {
        String target = null;
        if ("fbad".equals(uri.getScheme()) && "open_link".equals(uri.getAuthority())) {
            target = uri.getQueryParameter("link");
        } else if ("fbad".equals(uri.getScheme()) && "store".equals(uri.getAuthority())) {
            target = uri.getQueryParameter("store_url");
        }
        return target == null ? null : new a(context, Uri.parse(target));
    }
}
