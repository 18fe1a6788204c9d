package com.safedk.android.analytics.events;

/**
 * Whether an ad request of an SDK was filled.
 */
public class AdIntelligenceFillEvent {
    private final String sdk;
    private final boolean filled;

    public AdIntelligenceFillEvent(String sdk, boolean filled) {
        this.sdk = sdk;
        this.filled = filled;
    }

    @Override
    public String toString() {
        return "AdIntelligenceFillEvent{sdk=" + sdk + ", filled=" + filled + "}";
    }
}
