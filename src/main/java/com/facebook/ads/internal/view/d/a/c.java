/*
 * Subscriber base that fixes the event class to b; subclasses implement only the handler.
 */
package com.facebook.ads.internal.view.d.a;

import com.facebook.ads.internal.g.s;

/**
 * Subscribes to b events.
 */
public abstract class c extends s<b> {
    @Override
    public Class<b> a() {
        return b.class;
    }
}
