/*
 * Stand-in for ExoPlayer 2's old API, which no registry here serves: a small player that hands the real work to android.media.MediaPlayer and reports its
 * states the way ExoPlayer does.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays media through android.media.MediaPlayer and relays its callbacks as ExoPlayer playback
 * states and errors. Unlike ExoPlayer's own player, which renders media itself and calls
 * onTimelineChanged, onLoadingChanged and onRenderedFirstFrame, this stub never calls them.
 */
public class SimpleExoPlayer implements ExoPlayer, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnBufferingUpdateListener {

    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();
    }

    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private VideoListener videoListener;
    private boolean playWhenReady;
    private boolean prepared;
    private int playbackState = STATE_IDLE;
    private int bufferedPercentage;
    private long seekPosition = -1;

    SimpleExoPlayer(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(ExtractorMediaSource source) {
        try {
            mediaPlayer.setDataSource(context, source.getUri());
            setPlaybackState(STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // As in ExoPlayer, a failed prepare reaches the listeners later, on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> reportError(e.toString()));
        }
    }

    /**
     * Starts or pauses a prepared player, also while it seeks; listeners hear of each change.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (prepared) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
        setPlaybackState(playbackState);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * Until the seek completes, the position is the one sought, as in ExoPlayer.
     */
    public void seekTo(long positionMs) {
        seekPosition = positionMs;
        mediaPlayer.seekTo((int) positionMs);
        setPlaybackState(STATE_BUFFERING);
    }

    public void seekToDefaultPosition() {
        seekTo(0);
    }

    public void setVideoSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        if (seekPosition >= 0) {
            return seekPosition;
        }
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    public void stop() {
        prepared = false;
        mediaPlayer.stop();
        setPlaybackState(STATE_IDLE);
    }

    public void release() {
        prepared = false;
        listeners.clear();
        videoListener = null;
        mediaPlayer.release();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (playWhenReady) {
            mediaPlayer.start();
        }
        setPlaybackState(STATE_READY);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        seekPosition = -1;
        setPlaybackState(STATE_READY);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setPlaybackState(STATE_ENDED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        reportError("MediaPlayer error " + what + ", " + extra);
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (videoListener != null) {
            // This stub always passes a rotation of 0 and a pixel ratio of 1, whereas ExoPlayer
            // passes the values from the video's format.
            videoListener.onVideoSizeChanged(width, height, 0, 1f);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferedPercentage = percent;
    }

    private void setPlaybackState(int state) {
        playbackState = state;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void reportError(String message) {
        prepared = false;
        playbackState = STATE_IDLE;
        ExoPlaybackException error = new ExoPlaybackException(message);
        for (EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }
}
