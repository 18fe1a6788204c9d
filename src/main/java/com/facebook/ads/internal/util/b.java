/*
 * Pairs a throwable with a message for logging; only toString exposes them.
 */
package com.facebook.ads.internal.util;

/**
 * An error report: what went wrong and where.
 */
public class b {
    private final Throwable a;
    private final String b;

    private b(Throwable throwable, String message) {
        a = throwable;
        b = message;
    }

    public static b a(Throwable throwable, String message) {
        return new b(throwable, message);
    }

    @Override
    public String toString() {
        // Renders as message, colon, throwable; a null part prints as the text null.
        return b + ": " + a;
    }
}
