package com.facebook.ads.internal.view.d.a;

import android.net.Uri;

import com.facebook.ads.internal.g.q;

/**
 * A click, with the Uri it leads to.
 */
public class a extends q {
    private final Uri a;

    public a(Uri uri) {
        a = uri;
    }

    public Uri a() {
        return a;
    }
}
