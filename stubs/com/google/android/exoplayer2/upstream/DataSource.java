/* Stand-in for ExoPlayer 2's old API, which no registry here serves: a data source, a plain holder here; the player reads the Uri itself. */
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
