package com.facebook.ads.internal.view.d.a;

import com.facebook.ads.internal.g.q;

/**
 * The video completed.
 */
public class b extends q {
}
