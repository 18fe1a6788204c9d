/* Stand-in for ExoPlayer 2's old API, which no registry here serves: an extractors factory, a plain holder here. */
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
