/*
 * Contract between the host view and a video surface: load a Uri, start with a reason, pause,
 * seek, stop or release, and read back playback state and sizes. State changes and seeks come back
 * through the listener.
 */
package com.facebook.ads.internal.view.d.c;

import android.net.Uri;
import android.view.View;

import com.facebook.ads.VideoStartReason;

/**
 * A video view: what its host asks of it.
 */
public interface c {
    void a(boolean suppressEvent);

    /**
     * Milliseconds; without a player the implementation keeps the value and applies it at the next
     * READY.
     */
    void a(int milliseconds);

    void a(VideoStartReason reason);

    void b();

    void b(boolean suppress);

    void c();

    void d();

    int getCurrentPosition();

    int getDuration();

    long getInitialBufferTime();

    VideoStartReason getStartReason();

    d getState();

    int getVideoHeight();

    int getVideoWidth();

    View getView();

    float getVolume();

    void setBackgroundPlaybackEnabled(boolean enabled);

    void setControlsAnchorView(View anchor);

    void setFullScreen(boolean fullscreen);

    void setRequestedVolume(float volume);

    void setVideoMPD(String videoMPD);

    void setVideoStateChangeListener(e listener);

    void setup(Uri videoURI);
}
