package com.facebook.ads.internal.view.d.a;

import com.facebook.ads.internal.g.q;

/**
 * The video's position moved on.
 */
public class n extends q {
}
