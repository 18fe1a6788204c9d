package com.facebook.ads.internal.g;

/**
 * An event on the bus.
 */
public abstract class q {
}
