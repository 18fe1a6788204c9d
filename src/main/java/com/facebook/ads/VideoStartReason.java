/*
 * Why playback began; each start request on the video view stores it.
 */
package com.facebook.ads;

public enum VideoStartReason {
    NOT_STARTED,
    USER_STARTED
}
