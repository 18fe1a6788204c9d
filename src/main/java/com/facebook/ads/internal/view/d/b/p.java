/*
 * Shows a thin horizontal progress bar that follows video playback. The constructor adds a
 * ProgressBar child of the given height with a blue fill over transparent layers. a(o) stores the
 * video object in d and hands listeners f, g and e to its event bus. e and g read duration and
 * current position through d and animate the bar up to 250 ms ahead, while f cancels any running
 * animation. Most methods log the call, return early when DexBridge reports the SDK disabled, and
 * otherwise time a safedk_ helper that holds the real work.
 */
package com.facebook.ads.internal.view.d.b;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.g.q;
import com.facebook.ads.internal.g.r;
import com.facebook.ads.internal.g.s;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.concurrent.atomic.AtomicInteger;

public class p extends RelativeLayout implements m {

    /**
     * The bar child; it stays null if construction stopped early, and a() sets it back to null.
     */
    private ProgressBar c;
    /**
     * Video object set by a(o); the listeners read duration and position through it.
     */
    private com.facebook.ads.internal.view.o d;
    /**
     * The running animator or null. Each update cancels the old one through b() before creating a
     * new one, so at most one drives the bar.
     */
    private ObjectAnimator a;

    public p(final Context context, final int height) {
        this(context, height, logConstruction());
    }

    // Java allows no statement ahead of this(...), so the call is logged while building the argument.
    private static StartTimeStats logConstruction() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/p;-><init>(Landroid/content/Context;I)V");
        return StartTimeStats.getInstance();
    }

    private p(final Context context,
              final int height,
              final StartTimeStats startTimeStats) {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/p;-><init>(Landroid/content/Context;I)V");
        // When the SDK is disabled the measurement is stopped and construction ends before any bar
        // is made, leaving c null and the layout empty.
        if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/d/b/p;-><init>(Landroid/content/Context;I)V")) {
            startTimeStats.stopMeasure("Lcom/facebook/ads/internal/view/d/b/p;-><init>(Landroid/content/Context;I)V");
            return;
        }

        c = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);

        final LayoutParams progressBarLayoutParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, height);
        c.setLayoutParams(progressBarLayoutParams);
        final Drawable bottomLine = new ColorDrawable(Color.TRANSPARENT);
        final Drawable middleLine = new ColorDrawable(Color.TRANSPARENT);
        // ProgressBar sets this layer's level from the progress value, and ScaleDrawable then
        // shows only that fraction of its width, measured from the start edge; the -1 height
        // factor leaves the height unscaled.
        final Drawable progress = new ScaleDrawable(new ColorDrawable(Color.parseColor("#4080ff")),
                Gravity.START,
                1f,
                -1);
        final LayerDrawable progressBarDrawable = new LayerDrawable(new Drawable[]{
                bottomLine, middleLine, progress});
        // ProgressBar finds its background, secondary and progress layers by these ids, so without
        // them the blue layer would not follow progress.
        progressBarDrawable.setId(0, android.R.id.background);
        progressBarDrawable.setId(1, android.R.id.secondaryProgress);
        progressBarDrawable.setId(2, android.R.id.progress);
        c.setProgressDrawable(progressBarDrawable);
        // 10000 matches the level range a ScaleDrawable uses, and positions are scaled to this
        // same maximum in the update method below.
        c.setMax(10000);
        addView(c);

        startTimeStats.stopMeasure("Lcom/facebook/ads/internal/view/d/b/p;-><init>(Landroid/content/Context;I)V");
    }

    /**
     * On each event it passes the video's duration and current position to the static update
     * method. The null check skips the update once a() has cleared d.
     */
    private s e = new com.facebook.ads.internal.view.d.a.o() {
        @Override
        public void a(com.facebook.ads.internal.view.d.a.n event) {
            if (p.a(p.this) != null) {
                p.a(p.this, p.a(p.this).getDuration(), p.a(p.this).getCurrentPosition());
            }
        }
    };

    /**
     * Cancels the running animation and leaves the bar where it is.
     */
    private s f = new com.facebook.ads.internal.view.d.a.i() {
        @Override
        public void a(com.facebook.ads.internal.view.d.a.h event) {
            p.b(p.this);
        }
    };

    /**
     * Same update as e, for a second event type.
     */
    private s g = new com.facebook.ads.internal.view.d.a.k() {
        @Override
        public void a(com.facebook.ads.internal.view.d.a.j event) {
            if (p.a(p.this) != null) {
                p.a(p.this, p.a(p.this).getDuration(), p.a(p.this).getCurrentPosition());
            }
        }
    };
    /**
     * Position in ms at which the last animation started. It starts at -1, so a first position of
     * 0 is accepted.
     */
    private AtomicInteger b = new AtomicInteger(-1);

    /**
     * Static accessor used by the listeners. When the SDK is disabled it returns DexBridge's
     * generated empty object instead of d.
     */
    static com.facebook.ads.internal.view.o a(final p view) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/p;->a(Lcom/facebook/ads/internal/view/d/b/p;)Lcom/facebook/ads/internal/view/o;");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return (com.facebook.ads.internal.view.o) DexBridge.generateEmptyObject("Lcom/facebook/ads/internal/view/o;");
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/d/b/p;->a(Lcom/facebook/ads/internal/view/d/b/p;)Lcom/facebook/ads/internal/view/o;");
        final com.facebook.ads.internal.view.o videoView = safedk_p_a_72e76d4ce85298267cb450767dcbd187(view);
        startTimeStats.stopMeasure("Lcom/facebook/ads/internal/view/d/b/p;->a(Lcom/facebook/ads/internal/view/d/b/p;)Lcom/facebook/ads/internal/view/o;");
        return videoView;
    }

    static com.facebook.ads.internal.view.o safedk_p_a_72e76d4ce85298267cb450767dcbd187(final p view) {
        return view.d;
    }

    /**
     * Start of a four-step chain: this static entry, a static helper, the private a(int,int)
     * wrapper and finally the helper that animates.
     */
    static void a(final p view, final int duration, final int progress) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/p;->a(Lcom/facebook/ads/internal/view/d/b/p;II)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/d/b/p;->a(Lcom/facebook/ads/internal/view/d/b/p;II)V");
        safedk_p_a_a3472cf0d5a153e93795ea16a34cc65c(view, duration, progress);
        startTimeStats.stopMeasure("Lcom/facebook/ads/internal/view/d/b/p;->a(Lcom/facebook/ads/internal/view/d/b/p;II)V");
    }

    static void safedk_p_a_a3472cf0d5a153e93795ea16a34cc65c(final p view, final int duration, final int progress) {
        view.a(duration, progress);
    }

    private void a(final int duration, final int progress) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/p;->a(II)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/d/b/p;->a(II)V");
        safedk_p_a_a8572625bd8053409075c2f94c33d234(duration, progress);
        startTimeStats.stopMeasure("Lcom/facebook/ads/internal/view/d/b/p;->a(II)V");
    }

    private void safedk_p_a_a8572625bd8053409075c2f94c33d234(final int duration, final int progress) {
            // The old animator is cancelled first, even when the guard below then returns, so an
            // update never leaves two animators running.
            b();

            // Skips positions at or below the last animated one, because b only rises, and
            // positions at or past the end. Together with b starting at -1, this means any
            // position that gets through is at least 0 and duration is at least 1, so the division
            // cannot be by zero.
            if (b.get() >= progress || duration <= progress) {
                return;
            }

            // The bar's maximum is 10000, so positions are scaled to that range.
            final int toProgress = (int) ((long) progress * 10000 / duration);
            final int toProgressNextStep =
                    (int) ((long) Math.min(progress + 250, duration) * 10000 / duration);
            a = ObjectAnimator.ofInt(c, "progress", toProgress,
                    toProgressNextStep);
            // Near the end, for example at progress 9900 of 10000, the target is capped at 10000
            // and the run lasts 100 ms, so the bar reaches full exactly at the end.
            a.setDuration(Math.min(250, duration - progress));
            a.setInterpolator(new LinearInterpolator());
            a.start();
            b.set(progress);

    }

    /**
     * Static cancel entry used by listener f.
     */
    static void b(final p view) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/p;->b(Lcom/facebook/ads/internal/view/d/b/p;)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/d/b/p;->b(Lcom/facebook/ads/internal/view/d/b/p;)V");
        safedk_p_b_93c0808a3de01ec56304971d62903df9(view);
        startTimeStats.stopMeasure("Lcom/facebook/ads/internal/view/d/b/p;->b(Lcom/facebook/ads/internal/view/d/b/p;)V");
    }

    static void safedk_p_b_93c0808a3de01ec56304971d62903df9(final p view) {
        view.b();
    }

    private void b() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/p;->b()V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/d/b/p;->b()V");
        safedk_p_b_c77d2e1815d4b3896d92c2b1ff21d4f5();
        startTimeStats.stopMeasure("Lcom/facebook/ads/internal/view/d/b/p;->b()V");
    }

    private void safedk_p_b_c77d2e1815d4b3896d92c2b1ff21d4f5() {
            if (a != null) {
                a.cancel();
                // Clearing the target drops the animator's reference to the bar before the field
                // is cleared.
                a.setTarget(null);
                a = null;
                c.clearAnimation();
            }

    }

    /**
     * Release step: cancels the animation and drops the bar and video references, after which the
     * listeners' null check stops further updates.
     */
    public void a() {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/p;->a()V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/d/b/p;->a()V");
        safedk_p_a_a6a95389c95e593d8f0f33bf3fb9d56a();
        startTimeStats.stopMeasure("Lcom/facebook/ads/internal/view/d/b/p;->a()V");
    }

    public void safedk_p_a_a6a95389c95e593d8f0f33bf3fb9d56a() {
            b();
            c = null;
            d = null;
        }

    @Override
    public void a(com.facebook.ads.internal.view.o videoView) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/p;->a(Lcom/facebook/ads/internal/view/o;)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        final StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/d/b/p;->a(Lcom/facebook/ads/internal/view/o;)V");
        safedk_p_a_acbc453a6c5908fc7c783ab08f0fad9c(videoView);
        startTimeStats.stopMeasure("Lcom/facebook/ads/internal/view/d/b/p;->a(Lcom/facebook/ads/internal/view/o;)V");
    }

    /**
     * d is assigned before the listeners are handed over, so an event arriving right away already
     * finds the video.
     */
    public void safedk_p_a_acbc453a6c5908fc7c783ab08f0fad9c(com.facebook.ads.internal.view.o videoView) {
        this.d = videoView;

        final r<s, q> eventBus = videoView.getEventBus();
        eventBus.a(f);
        eventBus.a(g);
        eventBus.a(e);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the SDK disabled the view reports a size of zero and takes no space in its parent.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
