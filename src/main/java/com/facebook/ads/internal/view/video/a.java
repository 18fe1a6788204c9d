/*
 * A TextureView that plays one video through an ExoPlayer SimpleExoPlayer, keeps a current and a
 * target state, and sizes itself to the video's aspect ratio. setup stores the Uri, registers the
 * view as its own surface listener and builds the player. From then on the player's state and size
 * callbacks drive setVideoState, which records each state change and forwards it to the registered
 * listener. Seeks and start requests made before the player exists are held in pendingSeekPosition
 * and targetState and applied at STATE_READY. Surface and window-focus callbacks pause playback
 * and later resume it, based on stateBeforeFocusLost.
 */
package com.facebook.ads.internal.view.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.MediaController;

import com.facebook.ads.AdSettings;
import com.facebook.ads.VideoStartReason;
import com.facebook.ads.internal.view.d.c.c;
import com.facebook.ads.internal.view.d.c.d;
import com.facebook.ads.internal.view.d.c.e;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Implements c as well as ExoPlayer's event and video-size listeners, so the same object issues
 * player commands and receives their outcomes.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class a
    extends TextureView
    implements TextureView.SurfaceTextureListener,
    c,
    ExoPlayer.EventListener,
    SimpleExoPlayer.VideoListener {

    /**
     * Created on the constructing thread and handed to DefaultTrackSelector in setupPlayer.
     */
    private Handler handler = new Handler();
    private Surface surface;
    private int videoWidth;
    private int videoHeight;
    private Uri videoUri;
    /**
     * When non-empty outside test mode, setupPlayer skips preparing the progressive source, so
     * setVideoMPD must be called before setup to have any effect.
     */
    private String videoMpdUrl;
    /**
     * Changed only through setVideoState, which skips repeated values.
     */
    private d currentState = d.a;
    /**
     * Set to d.d by a(VideoStartReason) so a start requested before the player is ready can be
     * replayed from the STATE_READY callback; reset to d.a after that replay or by c().
     */
    private d targetState = d.a;
    /**
     * Snapshot taken when the surface is destroyed or window focus is lost; a paused (d.e) view
     * resumes afterwards only if this snapshot is not d.e.
     */
    private d stateBeforeFocusLost = d.a;
    /**
     * Set when the state enters d.d and cleared on release and at end of stream; STATE_READY uses
     * it to choose between d.e and d.c.
     */
    private boolean hasStartedPlayback = false;
    private boolean fullScreen = false;
    /**
     * Kept even without a player and pushed to the player on every STATE_READY.
     */
    private float volume = 1.0f;
    /**
     * Milliseconds requested while no player existed; applied at STATE_READY only if greater than
     * 0 and less than the duration, then zeroed.
     */
    private long pendingSeekPosition;
    /**
     * -1 means no seek is in progress; otherwise it holds the position before the last seek,
     * reported with the new position at the next STATE_BUFFERING.
     */
    private int lastPlayedPosition = -1;
    private boolean controlsSuppressed = false;
    private boolean backgroundPlaybackEnabled = false;
    private View controlsAnchorView;
    /**
     * Stamped just before prepare and zeroed at the first STATE_READY, so initialBufferTime is
     * computed once per preparation; e.g. 1000 then 1350 gives 350 ms.
     */
    private long bufferStartTime;
    private long initialBufferTime;
    private e stateListener;
    private VideoStartReason startReason = VideoStartReason.NOT_STARTED;
    private MediaController mediaController;
    @Nullable
    private SimpleExoPlayer player;

    private static String TAG = a.class.getSimpleName();


    public a(Context context) {
        super(context);
    }

    public a(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public a(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }
    /**
     * The four-argument TextureView constructor exists only from API 21, hence the narrower
     * target.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public a(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr,defStyleRes);
    }
    /**
     * Builds a paused player for videoUri, so videoUri must be set first, which setup does.
     */
    private void setupPlayer() {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

        // The same bandwidth meter feeds track selection and the data source, so both rely on one
        // bandwidth estimate.
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveVideoTrackSelection.Factory(bandwidthMeter);

        TrackSelector trackSelector =
                new DefaultTrackSelector(handler, videoTrackSelectionFactory);

        LoadControl loadControl = new DefaultLoadControl();

        player = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector, loadControl);

        player.setVideoListener(this);

        player.addListener(this);

        // The player starts paused; playback begins only when a(VideoStartReason) sets
        // play-when-ready, either directly or replayed at STATE_READY.
        player.setPlayWhenReady(false);

        // Controls are created only here, so setFullScreen and b(boolean) must be called before
        // setup for a controller to exist.
        if (fullScreen && !controlsSuppressed) {
            mediaController = new MediaController(getContext());
            mediaController.setAnchorView(controlsAnchorView != null ? controlsAnchorView : this);
            // MediaController adapter onto this view; player reads fall back to 0 or false when
            // there is no player or the ExoPlayer SDK is disabled.
            mediaController.setMediaPlayer(new MediaController.MediaPlayerControl() {
                // These three helpers log the call, return the fallback when DexBridge reports the
                // ExoPlayer SDK disabled, and otherwise time the real call between StartTimeStats
                // startMeasure and stopMeasure using the same signature string.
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

                // Always true, so the controller shows pause and both seek buttons.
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
                    return player != null
                            ? safedk_SimpleExoPlayer_getAudioSessionId_4d9a596f57ab7ba785fb027031451282(player) : 0;
                }

                @Override
                public int getBufferPercentage() {
                    return player != null
                            ? safedk_SimpleExoPlayer_getBufferedPercentage_a52907ab22c73f57eb726ea8378ae6a6(player)
                            : 0;
                }

                @Override
                public int getCurrentPosition() {
                    return a.this.getCurrentPosition();
                }

                @Override
                public int getDuration() {
                    return a.this.getDuration();
                }

                @Override
                public boolean isPlaying() {
                    return player != null
                            && safedk_SimpleExoPlayer_getPlayWhenReady_b98fe984d89293933304c7317f438161(player);
                }

                // Pause goes through a(boolean), which only clears play-when-ready; the state
                // follows from the player's next callback.
                @Override
                public void pause() {
                    a.this.a(true);
                }

                @Override
                public void seekTo(final int ms) {
                    a.this.a(ms);
                }

                @Override
                public void start() {
                    // Starts from the controller are recorded as USER_STARTED.
                    a.this.a(VideoStartReason.USER_STARTED);
                }
            });
            mediaController.setEnabled(true);
        }
        // The progressive source is only prepared when no MPD manifest is set, or in test mode
        boolean useMPD = false;
        // An empty string is treated the same as null.
        if (videoMpdUrl != null && videoMpdUrl.length() > 0) {
            if(AdSettings.isTestMode(getContext())) {
                useMPD = false;
            } else {
                useMPD = true;
            }
        }

        if(!useMPD) {
            DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getContext(),
                    Util.getUserAgent(getContext(), "ads"), bandwidthMeter);

            ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

            // Null handler and listener mean the source's load events are not reported to this
            // view.
            ExtractorMediaSource videoSource = new ExtractorMediaSource(videoUri, dataSourceFactory, extractorsFactory, null, null);

            // Timing starts right before prepare, so initialBufferTime covers preparation up to
            // the first STATE_READY.
            bufferStartTime = System.currentTimeMillis();
            player.prepare(videoSource);
        }

        setVideoState(d.b);

        // An already available texture raises no new callback when the listener is set, so it is
        // attached by hand.
        if (isAvailable()) {
            onSurfaceTextureAvailable(getSurfaceTexture(), 0, 0);
        }
    }

    /**
     * Frees the surface before the player, then clears the controller and hasStartedPlayback so
     * the next setup starts fresh at d.a.
     */
    private void releasePlayer() {
        if (surface != null) {
            surface.release();

            surface = null;
        }

        if (player != null) {
            player.release();

            player = null;
        }

        mediaController = null;
        hasStartedPlayback = false;
        setVideoState(d.a);
    }

    /**
     * Only real changes reach the listener; calling twice with the same state notifies once.
     */
    private void setVideoState(d state) {
        if (state != currentState) {
            currentState = state;

            if (currentState == d.d) {
                hasStartedPlayback = true;
            }

            if (stateListener != null) {
                stateListener.a(state);
            }
        }
    }

    /**
     * Pauses unless background playback is enabled; window focus loss uses this path, while
     * surface loss pauses unconditionally.
     */
    public void a() {
        if (!backgroundPlaybackEnabled) {
            a(false);
        }
    }

    /**
     * With a player this only clears play-when-ready; e.g. pausing mid-video then yields
     * STATE_READY with a non-zero position, which sets d.e. Without a player the state is forced
     * to d.a.
     */
    @Override
    public void a(boolean suppressEvent) {
        if (player != null) {
            player.setPlayWhenReady(false);
        } else {
            setVideoState(d.a);
        }
    }

    /**
     * The pre-seek position is stored so the next STATE_BUFFERING callback can report old and new
     * positions together.
     */
    @Override
    public void a(int milliseconds) {
        if (player != null) {
            lastPlayedPosition = getCurrentPosition();

            player.seekTo(milliseconds);
        } else {
            pendingSeekPosition = milliseconds;
        }
    }

    /**
     * With no player, setup builds one and the start happens later at STATE_READY via targetState.
     * With a player, playback resumes at once only from d.c, d.e or d.g; in any other state
     * targetState waits for STATE_READY.
     */
    @Override
    public void a(VideoStartReason reason) {
        targetState = d.d;

        startReason = reason;

        if (player == null) {
            setup(videoUri);
        } else if (currentState == d.c || currentState == d.e || currentState == d.g) {
            player.setPlayWhenReady(true);

            setVideoState(d.d);
        }
    }

    /**
     * Forces d.g without touching the player.
     */
    @Override
    public void b() {
        setVideoState(d.g);
    }

    @Override
    public void b(boolean suppress) {
        controlsSuppressed = suppress;
    }

    /**
     * Unlike d(), this keeps the Surface and controller and leaves hasStartedPlayback as is;
     * resetting targetState stops a pending start from replaying.
     */
    @Override
    public void c() {
        targetState = d.a;

        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        setVideoState(d.a);
    }

    @Override
    public void d() {
        releasePlayer();
    }

    /**
     * ExoPlayer's long millisecond positions are cast to int; both getters return 0 without a
     * player.
     */
    @Override
    public int getCurrentPosition() {
        return player != null ? (int)player.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return player != null ? (int)player.getDuration() : 0;
    }

    /**
     * Stays 0 until the first STATE_READY after a progressive source was prepared.
     */
    @Override
    public long getInitialBufferTime() {
        return initialBufferTime;
    }

    @Override
    public VideoStartReason getStartReason() {
        return startReason;
    }

    @Override
    public d getState() {
        return currentState;
    }

    /**
     * Not an override, so callers need this concrete type to read it.
     */
    public d getTargetState() {
        return targetState;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without known video dimensions the default sizes from the specs are used unchanged.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);

        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

            // Aspect ratios are compared by cross-multiplying to stay in integers. For example, a
            // 1280x720 video in an exact 1080x1080 box gives 1382400 > 777600, so height becomes
            // 720*1080/1280 = 607 and width stays 1080.
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                width = widthSpecSize;
                height = heightSpecSize;
                if (videoWidth * heightSpecSize < videoHeight * widthSpecSize) {
                    width = videoWidth * heightSpecSize / videoHeight;
                } else if (videoWidth * heightSpecSize > videoHeight * widthSpecSize) {
                    height = videoHeight * widthSpecSize / videoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                width = widthSpecSize;
                height = videoHeight * widthSpecSize / videoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                height = heightSpecSize;
                width = videoWidth * heightSpecSize / videoHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                }
            } else {
                width = videoWidth;
                height = videoHeight;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                    width = videoWidth * heightSpecSize / videoHeight;
                }

                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                    height = videoHeight * widthSpecSize / videoWidth;
                }
            }
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Any playback error moves the state to d.h; the player is not released here.
     */
    @Override
    public void onPlayerError(final ExoPlaybackException e) {
        setVideoState(d.h);

        e.printStackTrace();
        com.facebook.ads.internal.util.c.a(com.facebook.ads.internal.util.b.a(e,
                "[ExoPlayer] Error during playback of ExoPlayer"));
    }

    /**
     * Central driver of the state machine: every player transition is mapped onto the view's
     * states here.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case ExoPlayer.STATE_IDLE:
                setVideoState(d.a);

                break;
            // The marker is cleared before the listener call, so each seek is reported once.
            case ExoPlayer.STATE_BUFFERING:
                if (lastPlayedPosition >= 0) {
                    int previousPosition = lastPlayedPosition;

                    lastPlayedPosition = -1;

                    stateListener.a(previousPosition, getCurrentPosition());
                }

                break;
            // The initial buffer time is taken first, then volume and any pending seek are applied
            // before the state is chosen.
            case ExoPlayer.STATE_READY:
                if (bufferStartTime != 0) {
                    initialBufferTime = System.currentTimeMillis() - bufferStartTime;
                    bufferStartTime = 0;
                }

                player.setVolume(volume);

                if (pendingSeekPosition > 0 && pendingSeekPosition < player.getDuration()) {
                    player.seekTo(pendingSeekPosition);

                    pendingSeekPosition = 0;
                }

                // d.e is chosen only when the position is non-zero, playback is paused and
                // playback has started before; otherwise a paused, not ended view becomes d.c and
                // any waiting start is replayed.
                if (!(player.getCurrentPosition() == 0 || playWhenReady || !hasStartedPlayback)) {
                    setVideoState(d.e);
                } else if (!playWhenReady && currentState != d.g) {
                    setVideoState(d.c);

                    if (targetState == d.d) {
                        // a(startReason) sets targetState to d.d again, so it must be reset after
                        // this call, not before, or the start would replay on every STATE_READY.
                        a(startReason);

                        targetState = d.a;
                    }
                }

                break;
            // A stream that ends while playing is marked d.g; play-when-ready is always cleared,
            // and the position is rewound only when playback was already paused at the end.
            case ExoPlayer.STATE_ENDED:
                if (playWhenReady) {
                    setVideoState(d.g);
                }

                if (player != null) {
                    player.setPlayWhenReady(false);

                    if (!playWhenReady) {
                        player.seekToDefaultPosition();
                    }
                }

                hasStartedPlayback = false;

                break;
        }
    }

    @Override
    public void onPositionDiscontinuity() {

    }

    @Override
    public void onRenderedFirstFrame() {}

    /**
     * Any previous Surface is released before the new texture is wrapped. A view paused by a
     * surface loss (d.e, with a snapshot that was not d.e) resumes here; e.g. playing d.d, surface
     * lost, player reports d.e, surface returns, playback restarts.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (surface != null) {
            surface.release();
        }

        surface = new Surface(surfaceTexture);

        if (player != null) {
            player.setVideoSurface(surface);

            if (currentState == d.e && stateBeforeFocusLost != d.e) {
                a(startReason);
            }
        }
    }

    /**
     * Returning true lets TextureView release the SurfaceTexture itself. In fullscreen the
     * snapshot is always d.d, so a paused fullscreen video also resumes when the surface returns.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (surface != null) {
            surface.release();

            surface = null;

            if (player != null) {
                player.setVideoSurface(null);
            }
        }

        stateBeforeFocusLost = fullScreen ? d.d : currentState;

        if (currentState != d.e) 
            a(false);

        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {}

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    /**
     * Layout is requested only when both dimensions are non-zero, matching the check in onMeasure.
     */
    @Override
    public void onVideoSizeChanged(
        int videoWidth,
        int videoHeight,
        int unappliedRotationDegrees,
        float pixelWidthHeightRatio
    ) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;

        if (this.videoWidth != 0 && this.videoHeight != 0) {
            requestLayout();
        }
    }

    public void onVideoTracksDisabled() {

    }

    /**
     * Ignored without a player or while the controller is showing; focus loss pauses through a(),
     * so background playback can keep the video running.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (player != null && (mediaController == null || !mediaController.isShowing())) {
            if (!hasWindowFocus) {
                stateBeforeFocusLost = fullScreen ? d.d : currentState;

                if (currentState != d.e) 
                    a();
            } else if (currentState == d.e && stateBeforeFocusLost != d.e) {
                a(startReason);
            }
        }
    }

    @Override
    public void setBackgroundPlaybackEnabled(boolean enabled) {
        backgroundPlaybackEnabled = enabled;
    }

    /**
     * The anchor is dereferenced at once, so it must not be null. Every touch is consumed, and
     * ACTION_UP toggles the controller when one exists.
     */
    @Override
    public void setControlsAnchorView(final View anchor) {
        controlsAnchorView = anchor;
        controlsAnchorView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent ev) {
                if (mediaController != null && ev.getAction() == MotionEvent.ACTION_UP) {
                    if (mediaController.isShowing()) {
                        mediaController.hide();
                    } else {
                        mediaController.show();
                    }
                }
                return true;
            }
        });
    }

    /**
     * The toggle listener is installed only when entering fullscreen with controls allowed;
     * turning fullscreen off leaves any earlier listener in place.
     */
    @Override
    public void setFullScreen(boolean fullscreen) {
        fullScreen = fullscreen;

        if (fullScreen && !controlsSuppressed) {
            setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View view, final MotionEvent ev) {
                    if (mediaController != null && ev.getAction() == MotionEvent.ACTION_UP) {
                        if (mediaController.isShowing()) {
                            mediaController.hide();
                        } else {
                            mediaController.show();
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * The value is always stored; it reaches the player at once only after the d.a and d.b states,
     * otherwise at the next STATE_READY.
     */
    @Override
    public void setRequestedVolume(float volume) {
        this.volume = volume;

        if (player != null && currentState != d.b && currentState != d.a) 
            player.setVolume(volume);
    }

    @Override
    public void setVideoMPD(String videoMPD) {
        this.videoMpdUrl = videoMPD;
    }

    @Override
    public void setVideoStateChangeListener(e listener) {
        stateListener = listener;
    }

    /**
     * Any existing player is released first, so the view holds at most one player; the listener is
     * registered before setupPlayer so texture callbacks reach this view.
     */
    @Override
    public void setup(Uri videoURI) {
        if (player != null) {
            releasePlayer();
        }

        videoUri = videoURI;

        setSurfaceTextureListener(this);

        setupPlayer();
    }
}
