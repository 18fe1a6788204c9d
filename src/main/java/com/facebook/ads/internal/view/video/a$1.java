package com.facebook.ads.internal.view.video;

import android.widget.MediaController;

import com.facebook.ads.VideoStartReason;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * MediaController adapter onto the outer video view; player reads fall back to 0 or false when
 * there is no player or the ExoPlayer SDK is disabled.
 */
class a$1 implements MediaController.MediaPlayerControl {

    final a this$0;

    a$1(final a outer) {
        this.this$0 = outer;
    }

    /**
     * Each wrapper logs, returns a default when the SDK is disabled, and times the player call.
     */
    public static int safedk_SimpleExoPlayer_getAudioSessionId_4d9a596f57ab7ba785fb027031451282(final SimpleExoPlayer player) {
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/SimpleExoPlayer;->getAudioSessionId()I");
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            return 0;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.exoplayer",
                "Lcom/google/android/exoplayer2/SimpleExoPlayer;->getAudioSessionId()I");
        final int audioSessionId = player.getAudioSessionId();
        startTimeStats.stopMeasure("Lcom/google/android/exoplayer2/SimpleExoPlayer;->getAudioSessionId()I");
        return audioSessionId;
    }

    public static int safedk_SimpleExoPlayer_getBufferedPercentage_a52907ab22c73f57eb726ea8378ae6a6(final SimpleExoPlayer player) {
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/SimpleExoPlayer;->getBufferedPercentage()I");
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            return 0;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.exoplayer",
                "Lcom/google/android/exoplayer2/SimpleExoPlayer;->getBufferedPercentage()I");
        final int bufferedPercentage = player.getBufferedPercentage();
        startTimeStats.stopMeasure("Lcom/google/android/exoplayer2/SimpleExoPlayer;->getBufferedPercentage()I");
        return bufferedPercentage;
    }

    public static boolean safedk_SimpleExoPlayer_getPlayWhenReady_b98fe984d89293933304c7317f438161(final SimpleExoPlayer player) {
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/SimpleExoPlayer;->getPlayWhenReady()Z");
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            return false;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.exoplayer",
                "Lcom/google/android/exoplayer2/SimpleExoPlayer;->getPlayWhenReady()Z");
        final boolean playWhenReady = player.getPlayWhenReady();
        startTimeStats.stopMeasure("Lcom/google/android/exoplayer2/SimpleExoPlayer;->getPlayWhenReady()Z");
        return playWhenReady;
    }

    /**
     * Pausing and seeking in both directions are always offered, whatever the media.
     */
    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // 0 is returned while no player exists.
        return a.access$4900(this$0) != null
                ? safedk_SimpleExoPlayer_getAudioSessionId_4d9a596f57ab7ba785fb027031451282(a.access$4900(this$0)) : 0;
    }

    @Override
    public int getBufferPercentage() {
        return a.access$4900(this$0) != null
                ? safedk_SimpleExoPlayer_getBufferedPercentage_a52907ab22c73f57eb726ea8378ae6a6(a.access$4900(this$0))
                : 0;
    }

    @Override
    public int getCurrentPosition() {
        return this$0.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return this$0.getDuration();
    }

    @Override
    public boolean isPlaying() {
        // Reports play-when-ready, so this can be true while the player is still buffering.
        return a.access$4900(this$0) != null
                && safedk_SimpleExoPlayer_getPlayWhenReady_b98fe984d89293933304c7317f438161(a.access$4900(this$0));
    }

    @Override
    public void pause() {
        this$0.a(true);
    }

    @Override
    public void seekTo(final int ms) {
        this$0.a(ms);
    }

    @Override
    public void start() {
        // The start is recorded as user initiated.
        this$0.a(VideoStartReason.USER_STARTED);
    }
}
