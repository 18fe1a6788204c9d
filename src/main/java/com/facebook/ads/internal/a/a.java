/*
 * Launches a view intent for the stored Uri through the stored Context.
 */
package com.facebook.ads.internal.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * An action of an ad: b() opens its Uri.
 */
public class a {
    private final Context a;
    private final Uri b;

    a(Context context, Uri uri) {
        a = context;
        b = uri;
    }

    public void b() {
        Intent intent = new Intent(Intent.ACTION_VIEW, b);
        // Needed because the Context may not be an Activity, and startActivity from a non-Activity
        // Context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        a.startActivity(intent);
    }
}
