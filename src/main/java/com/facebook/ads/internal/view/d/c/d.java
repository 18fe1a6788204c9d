package com.facebook.ads.internal.view.d.c;

/**
 * Video states: a idle, b preparing, c prepared, d playing, e paused, g completed, h error.
 */
public enum d {
    a,
    b,
    c,
    d,
    e,
    g,
    h
}
