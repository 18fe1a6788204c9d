/* Stand-in for ExoPlayer 2's old API, which no registry here serves: a bandwidth meter, a plain holder here. */
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
