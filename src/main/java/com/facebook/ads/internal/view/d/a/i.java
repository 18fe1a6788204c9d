/*
 * Subscriber base that fixes the event class to h; subclasses implement only the handler.
 */
package com.facebook.ads.internal.view.d.a;

import com.facebook.ads.internal.g.s;

/**
 * Subscribes to h events.
 */
public abstract class i extends s<h> {
    @Override
    public Class<h> a() {
        return h.class;
    }
}
