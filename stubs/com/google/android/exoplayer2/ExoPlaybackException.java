/* Stand-in for ExoPlayer 2's old API, which no registry here serves: a playback error. */
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    ExoPlaybackException(String message) {
        super(message);
    }
}
