/*
 * Subscriber base that fixes the event class to n; subclasses implement only the handler.
 */
package com.facebook.ads.internal.view.d.a;

import com.facebook.ads.internal.g.s;

/**
 * Subscribes to n events.
 */
public abstract class o extends s<n> {
    @Override
    public Class<n> a() {
        return n.class;
    }
}
