/*
 * Subscriber base that fixes the event class to j; subclasses implement only the handler.
 */
package com.facebook.ads.internal.view.d.a;

import com.facebook.ads.internal.g.s;

/**
 * Subscribes to j events.
 */
public abstract class k extends s<j> {
    @Override
    public Class<j> a() {
        return j.class;
    }
}
