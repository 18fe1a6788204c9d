package com.facebook.ads.internal.view.d.c;

/**
 * Told of a video view's state changes and of its seeks.
 */
public interface e {
    void a(d state);

    void a(int previousPosition, int currentPosition);
}
