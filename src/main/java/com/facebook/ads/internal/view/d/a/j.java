package com.facebook.ads.internal.view.d.a;

import com.facebook.ads.internal.g.q;

/**
 * The video is playing.
 */
public class j extends q {
}
