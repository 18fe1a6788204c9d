package com.facebook.ads.internal.g;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An event bus: a(T) subscribes, a(E) hands the event to each subscriber of its class.
 */
public class r<T extends s, E extends q> {
    private final List<T> a = new CopyOnWriteArrayList<T>();

    public void a(T subscriber) {
        a.add(subscriber);
    }

    @SuppressWarnings("unchecked")
    public void a(E event) {
        for (T subscriber : a) {
            if (subscriber.a() == event.getClass()) {
                subscriber.a(event);
            }
        }
    }
}
