/* Stand-in for ExoPlayer 2's old API, which no registry here serves: track selection, a plain holder here. */
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
