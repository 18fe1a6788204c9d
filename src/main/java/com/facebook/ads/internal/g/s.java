package com.facebook.ads.internal.g;

/**
 * A subscriber: a() names the event class it takes, a(T) takes one.
 */
public abstract class s<T extends q> {
    public abstract Class<T> a();

    public abstract void a(T event);
}
