/* Stand-in for ExoPlayer 2's old API, which no registry here serves: a timeline, which this player never reports. */
package com.google.android.exoplayer2;

public class Timeline {
}
