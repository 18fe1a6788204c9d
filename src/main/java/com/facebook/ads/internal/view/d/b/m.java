package com.facebook.ads.internal.view.d.b;

/**
 * A plugin of the video host view: a(o) attaches it to the host.
 */
public interface m {
    void a(com.facebook.ads.internal.view.o videoView);
}
