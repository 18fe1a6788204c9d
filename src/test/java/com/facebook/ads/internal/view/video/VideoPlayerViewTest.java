/*
 * Drives the object in `view` with Robolectric's ShadowMediaPlayer and the main-looper clock.
 * Every callback from the listener set in newView is recorded in `heard` as a string, and the
 * tests compare that list against expected sequences. The cases cover playback, pause, seek and
 * completion; a source that cannot be opened; measuring against the video's aspect ratio; the
 * full-screen MediaController and taps; and how focus, surface and an explicit pause interact.
 * setUp registers one 10-second source and collects every MediaPlayer the shadow creates.
 * enableAll clears SDK switch-offs after each test.
 */
package com.facebook.ads.internal.view.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.facebook.ads.VideoStartReason;
import com.facebook.ads.internal.view.d.c.d;
import com.facebook.ads.internal.view.d.c.e;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.safedk.android.TestSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.facebook.ads.internal.view.video")
public class VideoPlayerViewTest {
    /**
     * Only this source gets media info in setUp, so any other URI, such as the one in
     * aSourceThatCannotBeOpenedEndsInError, has nothing registered with the shadow player.
     */
    static final Uri VIDEO = Uri.parse("https://cdn.test/ad.mp4");

    /**
     * Filled in call order by the listener from newView. Assertions compare its toString, so
     * entries must match exactly, spacing included.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Index 0 is the first MediaPlayer created since setUp, and the tests read its volume and
     * audio session id from it.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private a view;

    @Before
    public void setUp() {
        // MediaInfo takes a duration and a preparation delay in milliseconds: here a 10000 ms clip
        // that prepares with no delay. playsPausesSeeksAndCompletes replaces this entry with a 300
        // ms delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), VIDEO), new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Collects each MediaPlayer as the shadow creates it, so the tests can check it against
        // what the view reports.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        view = newView(RuntimeEnvironment.getApplication());
    }

    private a newView(android.content.Context context) {
        a view = new a(context);
        // The first overload records the name of the d it receives, and the second records its two
        // ints as "seek previous->current". Both kinds of callback therefore land in one list, in
        // arrival order.
        view.setVideoStateChangeListener(new e() {
            @Override
            public void a(d state) {
                heard.add(state.name());
            }

            @Override
            public void a(int previousPosition, int currentPosition) {
                heard.add("seek " + previousPosition + "->" + currentPosition);
            }
        });
        return view;
    }

    @After
    public void enableAll() {
        TestSettings.clear();
    }

    /**
     * Advances the main looper's clock by millis and runs the tasks due by then. The shadow
     * player's position moves with this clock, so play(1000) after a start gives a position of
     * 1000.
     */
    private static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void startPlaying() {
        view.setup(VIDEO);
        view.a(VideoStartReason.USER_STARTED);
        play(1000);
    }

    @Test
    public void playsPausesSeeksAndCompletes() {
        // Re-registering the same source replaces setUp's entry with a 300 ms preparation delay.
        // getInitialBufferTime is expected to report that figure after preparation and still after
        // completion.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), VIDEO), new ShadowMediaPlayer.MediaInfo(10000, 300));
        // Set before setup, yet the test expects it on the player's left channel once play(300)
        // lets preparation finish.
        view.setRequestedVolume(0.5f);
        view.setup(VIDEO);
        play(300);
        assertEquals(0.5f, shadowOf(players.get(0)).getLeftVolume(), 0f);
        assertEquals(300, view.getInitialBufferTime());
        view.a(VideoStartReason.USER_STARTED);
        play(1000);
        assertEquals(d.d, view.getState());
        assertEquals("[b, c, d]", heard.toString());
        assertEquals(10000, view.getDuration());
        assertEquals(1000, view.getCurrentPosition());

        // a(true) is expected to move the state to d.e at once, without any clock step.
        view.a(true);
        assertEquals(d.e, view.getState());
        // Seeking while in d.e records "seek 1000->4000" and leaves the state unchanged.
        view.a(4000);
        assertEquals("[b, c, d, e, seek 1000->4000]", heard.toString());
        assertEquals(d.e, view.getState());

        view.a(VideoStartReason.USER_STARTED);
        play(1000);
        assertTrue(view.getCurrentPosition() > 4500);
        // From about 5000 ms, another 6000 runs past the 10000 ms duration. The test expects d
        // then g in heard, and the position back at 0.
        play(6000);
        assertEquals("[b, c, d, e, seek 1000->4000, d, g]", heard.toString());
        assertEquals(0, view.getCurrentPosition());
        assertEquals(300, view.getInitialBufferTime());
    }

    @Test
    public void aSourceThatCannotBeOpenedEndsInError() {
        // No media info exists for this URI, and the test expects only b then h, ending in state
        // d.h.
        view.setup(Uri.parse("https://cdn.test/missing.mp4"));
        play(10);
        assertEquals("[b, h]", heard.toString());
        assertEquals(d.h, view.getState());
    }

    private static int exact(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    private static int atMost(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
    }

    private String measured(int widthSpec, int heightSpec) {
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
    }

    @Test
    public void fitsTheVideoIntoItsBoxKeepingTheRatio() {
        // Arguments are width, height, rotation and pixel ratio. The 1280x720 size gives the 16:9
        // ratio that every case below uses until it is reset.
        view.onVideoSizeChanged(1280, 720, 0, 1f);
        // In an exact 1080 square, the height becomes 1080*720/1280 = 607.5, truncated to 607. The
        // next case fits exactly, since 1280 wide gives 720 high.
        assertEquals("1080x607", measured(exact(1080), exact(1080)));
        assertEquals("1280x720", measured(exact(1280), exact(1080)));
        assertEquals("640x360", measured(exact(640), atMost(1000)));
        // With an exact width of 640 and at most 300 high, the height is capped at 300 while the
        // width stays 640, so the ratio is not kept in this case.
        assertEquals("640x300", measured(exact(640), atMost(300)));
        // An exact height of 300 with a loose width gives 300*1280/720 = 533.3, truncated to 533.
        // The unspecified case that follows keeps the video's own 1280x720.
        assertEquals("533x300", measured(atMost(1000), exact(300)));
        assertEquals("1280x720", measured(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
        assertEquals("640x360", measured(atMost(640), atMost(1000)));
        // With both sides loose, 180 high allows 320 wide, so the tighter limit decides the size.
        assertEquals("320x180", measured(atMost(1000), atMost(180)));

        // A 0x0 video size is expected to return exact specs unchanged.
        view.onVideoSizeChanged(0, 0, 0, 1f);
        assertEquals("300x200", measured(exact(300), exact(200)));
    }

    @Test
    public void fullScreenControllerDrivesTheVideoAndTapsToggleIt() {
        // The view is rebuilt with an activity context so the controller has a window to show in.
        // The listener from newView still records into heard.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        view = newView(activity);
        root.addView(view);
        root.addView(anchor);
        activity.setContentView(root);
        view.setControlsAnchorView(anchor);
        view.setFullScreen(true);
        view.setup(VIDEO);
        play(10);
        // Reads private fields by name: the view's controller, then the MediaPlayerControl that
        // controller holds. The test then drives playback the way the controller would.
        MediaController controller = ReflectionHelpers.getField(view, "mediaController");
        MediaController.MediaPlayerControl control = ReflectionHelpers.getField(controller, "mPlayer");

        control.start();
        play(2000);
        assertEquals(d.d, view.getState());
        assertTrue(control.isPlaying());
        control.pause();
        assertEquals(d.e, view.getState());
        assertFalse(control.isPlaying());
        control.seekTo(6000);
        assertEquals(6000, control.getCurrentPosition());
        assertEquals(10000, control.getDuration());
        // Feeds 40 into onBufferingUpdate on the player field and expects the control to report 40
        // as its buffer percentage.
        ReflectionHelpers.<SimpleExoPlayer>getField(view, "player").onBufferingUpdate(null, 40);
        assertEquals(40, control.getBufferPercentage());
        assertEquals(players.get(0).getAudioSessionId(), control.getAudioSessionId());

        // An ACTION_UP on the anchor is expected to show the controller, and one on the view to
        // hide it again.
        anchor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(controller.isShowing());
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertFalse(controller.isShowing());

        // Once the exoplayer SDK is switched off, the control is expected to report a buffer of 0
        // and to ignore start.
        TestSettings.switchOff("com.google.android.exoplayer");
        assertEquals(0, control.getBufferPercentage());
        control.start();
        assertFalse(control.isPlaying());
    }

    @Test
    public void stateRules() {
        // Losing focus or the surface each takes d.d to d.e, and getting it back restores d.d.
        startPlaying();
        view.onWindowFocusChanged(false);
        assertEquals(d.e, view.getState());
        view.onWindowFocusChanged(true);
        assertEquals(d.d, view.getState());

        SurfaceTexture texture = new SurfaceTexture(0);
        view.onSurfaceTextureDestroyed(texture);
        assertEquals(d.e, view.getState());
        view.onSurfaceTextureAvailable(texture, 10, 10);
        assertEquals(d.d, view.getState());

        // After an explicit a(true), neither focus nor the surface coming back may restart
        // playback.
        view.a(true);
        view.onWindowFocusChanged(false);
        view.onWindowFocusChanged(true);
        view.onSurfaceTextureDestroyed(texture);
        view.onSurfaceTextureAvailable(texture, 10, 10);
        assertEquals(d.e, view.getState());

        view.a(VideoStartReason.USER_STARTED);
        // With background playback on, losing focus is expected to leave the state at d.d.
        view.setBackgroundPlaybackEnabled(true);
        view.onWindowFocusChanged(false);
        assertEquals(d.d, view.getState());

        play(500);
        view.a(true);
        assertTrue(view.getCurrentPosition() > 0);
        heard.clear();
        // An ended report from the player is expected to reset the position to 0 without any
        // listener call, unlike completion during playback.
        view.onPlayerStateChanged(false, ExoPlayer.STATE_ENDED);
        assertEquals("[]", heard.toString());
        assertEquals(0, view.getCurrentPosition());
    }
}
