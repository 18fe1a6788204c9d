/*
 * Places the video view full size and centered as the first child, and turns each of its state
 * changes and seeks into an event passed to a.a. Plugins become further children and are then
 * handed this host. Commands and queries go straight to the video view, while a self-reposting
 * main-thread runnable drives the timed position events.
 */
package com.facebook.ads.internal.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.VideoStartReason;
import com.facebook.ads.internal.g.q;
import com.facebook.ads.internal.g.r;
import com.facebook.ads.internal.g.s;
import com.facebook.ads.internal.view.d.b.m;
import com.facebook.ads.internal.view.d.c.e;

/**
 * Hosts a video view and its plugins, and posts the video's states on its event bus: l when
 * prepared, j when playing, h when paused, b when completed, and n every 250 ms while playing and
 * once after a seek.
 */
public class o extends RelativeLayout {
    /**
     * Tick period in milliseconds: one second of playing yields events at about 250, 500, 750 and
     * 1000 ms.
     */
    private static final int TIME_UPDATE_INTERVAL = 250;

    private final r<s, q> a = new r<s, q>();
    private final com.facebook.ads.internal.view.video.a b;
    /**
     * Bound to the main looper, so ticks run on the UI thread whatever thread posts them.
     */
    private final Handler c = new Handler(Looper.getMainLooper());
    private final Runnable d = new Runnable() {
        @Override
        public void run() {
            a.a(new com.facebook.ads.internal.view.d.a.n());
            // The event is sent before the state check, so the first tick after leaving d.d still
            // fires once and then stops.
            if (getState() == com.facebook.ads.internal.view.d.c.d.d) {
                c.postDelayed(this, TIME_UPDATE_INTERVAL);
            }
        }
    };

    public o(Context context) {
        super(context);
        b = new com.facebook.ads.internal.view.video.a(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(b, params);
        b.setVideoStateChangeListener(new e() {
            @Override
            public void a(com.facebook.ads.internal.view.d.c.d state) {
                switch (state) {
                    case c:
                        a.a(new com.facebook.ads.internal.view.d.a.l());
                        break;
                    case d:
                        a.a(new com.facebook.ads.internal.view.d.a.j());
                        // Clearing first keeps a single tick chain when d.d is reported again,
                        // such as on a resume while an earlier tick is still pending.
                        c.removeCallbacks(d);
                        c.postDelayed(d, TIME_UPDATE_INTERVAL);
                        break;
                    case e:
                        a.a(new com.facebook.ads.internal.view.d.a.h());
                        break;
                    case g:
                        a.a(new com.facebook.ads.internal.view.d.a.b());
                        break;
                    // States d.a, d.b and d.h post nothing.
                    default:
                        break;
                }
            }

            @Override
            public void a(int previousPosition, int currentPosition) {
                a.a(new com.facebook.ads.internal.view.d.a.n());
            }
        });
    }

    public void setVideoURI(Uri uri) {
        b.setup(uri);
    }

    /**
     * Adds a plugin's view and attaches the plugin.
     */
    public void a(m plugin) {
        // The plugin must also be a View; otherwise this cast throws ClassCastException before it
        // is attached.
        addView((View) plugin);
        plugin.a(this);
    }

    public r<s, q> getEventBus() {
        return a;
    }

    public com.facebook.ads.internal.view.d.c.d getState() {
        return b.getState();
    }

    public void a(boolean suppressEvent) {
        b.a(suppressEvent);
    }

    public void a(VideoStartReason reason) {
        b.a(reason);
    }

    public int getDuration() {
        return b.getDuration();
    }

    public int getCurrentPosition() {
        return b.getCurrentPosition();
    }
}
