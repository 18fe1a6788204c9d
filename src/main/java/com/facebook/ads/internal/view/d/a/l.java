package com.facebook.ads.internal.view.d.a;

import com.facebook.ads.internal.g.q;

/**
 * The video is prepared.
 */
public class l extends q {
}
