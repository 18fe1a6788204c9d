/*
 * Attaches j, k, o and p instances to host under Robolectric, with a paused choreographer and a
 * shadow media player that reports a 10-second video, then advances the main looper to stand in
 * for playback time. The first test follows start, pause, resume and completion, reading private
 * fields by reflection. The second subscribes to the host's event bus and checks that every click
 * posts its uri, while only the fbad links start an activity.
 */
package com.facebook.ads.internal.view.d.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.facebook.ads.VideoStartReason;
import com.facebook.ads.internal.g.s;
import com.facebook.ads.internal.view.d.c.d;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoHostPluginsTest {
    private static final Uri VIDEO = Uri.parse("https://cdn.test/host.mp4");

    private Application context;
    private com.facebook.ads.internal.view.o host;

    @Before
    public void setUp() {
        // Frames then run as the clock passes them, instead of each frame moving the clock on.
        ShadowChoreographer.setPaused(true);
        // MediaInfo(10000, 0) gives the video a 10,000 ms duration and no preparation delay, so
        // each expected fill below is elapsed time over 10 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), VIDEO), new ShadowMediaPlayer.MediaInfo(10000, 0));
        context = RuntimeEnvironment.getApplication();
        host = new com.facebook.ads.internal.view.o(context);
    }

    /**
     * Moves the paused main looper clock forward, running posted work and frames that fall due
     * within that span.
     */
    private static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static boolean showsPlay(l button) {
        // Reflection reads private field e directly, so renaming that field breaks the test with
        // no compile error.
        return ReflectionHelpers.getField(button, "e");
    }

    private static float filled(o bar) {
        // Field c is read as a float, which the assertions compare with elapsed time divided by
        // the 10 s duration.
        return ReflectionHelpers.getField(bar, "c");
    }

    private static void tap(View view) {
        // A down and then an up at the same point, 10 ms apart, both dispatched straight to the
        // view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void pluginsFollowThePlayback() {
        j spinner = new j(context);
        k overlay = new k(context);
        o fillBar = new o(context);
        p animatedBar = new p(context, 6);
        host.a(spinner);
        host.a(overlay);
        host.a(fillBar);
        host.a(animatedBar);
        // The casts rely on k and p putting a button and a progress bar at child 0.
        l button = (l) overlay.getChildAt(0);
        ProgressBar progress = (ProgressBar) animatedBar.getChildAt(0);

        host.setVideoURI(VIDEO);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertTrue(showsPlay(button));
        host.a(VideoStartReason.USER_STARTED);
        play(2000);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(false, showsPlay(button));
        // 2,000 ms of 10,000 gives 0.2, with 0.03 of tolerance for frame timing.
        assertEquals(0.2f, filled(fillBar), 0.03f);
        // Progress is compared in milliseconds, within 300 ms.
        assertEquals(2000, progress.getProgress(), 300);

        tap(button);
        assertEquals(d.e, host.getState());
        assertTrue(showsPlay(button));
        play(1000);
        // Paused for 1,000 ms, the fill must stay at 0.2.
        assertEquals(0.2f, filled(fillBar), 0.03f);

        tap(button);
        assertEquals(d.d, host.getState());
        assertEquals(false, showsPlay(button));
        play(3000);
        // 2,000 ms before the pause plus 3,000 after it gives 5,000 of 10,000, so 0.5.
        assertEquals(0.5f, filled(fillBar), 0.03f);
        assertEquals(5000, progress.getProgress(), 300);

        // 6,000 more ms passes the 10,000 ms end, since 5,000 plus 6,000 is 11,000.
        play(6000);
        assertEquals(d.g, host.getState());
        assertTrue(showsPlay(button));
        // After completion the fill is expected back at exactly 0.
        assertEquals(0f, filled(fillBar), 0f);
    }

    @Test
    public void ctaClickPostsItsUriAndOpensFbadLinks() {
        final List<Uri> clicks = new ArrayList<>();
        // The anonymous subscriber records the uri of every event of that class posted on the
        // host's bus.
        host.getEventBus().a(new s<com.facebook.ads.internal.view.d.a.a>() {
            @Override
            public Class<com.facebook.ads.internal.view.d.a.a> a() {
                return com.facebook.ads.internal.view.d.a.a.class;
            }

            @Override
            public void a(com.facebook.ads.internal.view.d.a.a event) {
                clicks.add(event.a());
            }
        });
        // The open_link uri carries its target in the link parameter, which the test expects to be
        // opened with ACTION_VIEW.
        new com.facebook.ads.internal.view.c.a(context, "fbad://open_link?link=https://shop.test/item", "Install", Color.BLUE, host, "placement").performClick();
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://shop.test/item", opened.getDataString());

        new com.facebook.ads.internal.view.c.a(context, "fbad://store?store_url=market://details", "Get", Color.BLUE, host, "placement").performClick();
        // The store uri's store_url parameter becomes the opened data string.
        assertEquals("market://details", shadowOf(context).getNextStartedActivity().getDataString());

        new com.facebook.ads.internal.view.c.a(context, "https://plain.test/", "Visit", Color.BLUE, host, "placement").performClick();
        // A plain https uri starts no activity, yet its click is still posted, as the final list
        // of three uris shows.
        assertEquals(null, shadowOf(context).getNextStartedActivity());
        assertEquals("[fbad://open_link?link=https://shop.test/item, fbad://store?store_url=market://details, https://plain.test/]", clicks.toString());
    }
}
