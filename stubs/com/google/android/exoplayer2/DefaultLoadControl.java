/* Stand-in for ExoPlayer 2's old API, which no registry here serves: load control, a plain holder here. */
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
}
