/*
 * Paints a translucent white disc, 75 dp square and centered in its parent, behind a 50 dp
 * play/pause button of type l. Three listener fields switch the button's checked flag and reach
 * the button through the static accessor a(k). When a_ runs with the SDK enabled, it passes those
 * listeners to the video view's event bus. It also installs a touch listener that calls the video
 * view on release according to its state, then calls super.a_. If DexBridge reports the SDK
 * disabled, the constructor returns before building anything, and each override falls back to the
 * parent or measures 0 by 0.
 */
package com.facebook.ads.internal.view.d.b;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.VideoStartReason;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 *  Round overlay in the center of the video with a play/pause button
 *  that starts or pauses the video when touched.
 */
public class k extends n {
    /**
     * c, d and e all go through a(k.this) rather than reading b directly. Checked true makes l
     * draw the play triangle and false draws the two bars. c (a.h argument) and e (a.b argument)
     * set true, and d (a.j argument) sets false.
     */
    private com.facebook.ads.internal.view.d.a.i c = new com.facebook.ads.internal.view.d.a.i() {
        @Override
        public void a(com.facebook.ads.internal.view.d.a.h event) {
            k.a(k.this).setChecked(true);
        }
    };

    private com.facebook.ads.internal.view.d.a.k d = new com.facebook.ads.internal.view.d.a.k() {
        @Override
        public void a(com.facebook.ads.internal.view.d.a.j event) {
            k.a(k.this).setChecked(false);
        }
    };

    private com.facebook.ads.internal.view.d.a.c e = new com.facebook.ads.internal.view.d.a.c() {
        @Override
        public void a(com.facebook.ads.internal.view.d.a.b event) {
            k.a(k.this).setChecked(true);
        }
    };

    private RectF g;
    /**
     * Fill paint for the disc; it is used only in the onDraw body, which is never reached while
     * the SDK is disabled.
     */
    private Paint f;
    private l b;

    public k(Context context) {
        this(context, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/k;-><init>(Landroid/content/Context;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/d/b/k;-><init>(Landroid/content/Context;)V");
    }

    private k(Context context, StartTimeStats stats) {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/k;-><init>(Landroid/content/Context;)V");
        // On this early return b, f and g stay null. The other overrides test
        // DexBridge.isSDKEnabled first so they never touch them; onDraw, for example, would
        // otherwise pass a null paint to drawCircle.
        if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/d/b/k;-><init>(Landroid/content/Context;)V")) {
            return;
        }

        b = new l(context);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // 50 dp square, truncated to whole pixels: density 1.5 gives 75 px and density 3.0 gives
        // 150 px.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams((int) (50 * metrics.density), (int) (50 * metrics.density));
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        b.setLayoutParams(iconParams);
        // Starts checked, so the play triangle shows before any listener has fired.
        b.setChecked(true);

        f = new Paint();
        f.setStyle(Paint.Style.FILL);
        f.setColor(Color.WHITE);
        // Alpha 204 of 255 makes the white disc 80% opaque.
        f.setAlpha(204);

        g = new RectF();

        // Transparent background, so only the disc painted in onDraw shows around the button.
        setBackgroundColor(Color.TRANSPARENT);
        addView(b);
        setGravity(Gravity.CENTER);
        // The overlay sets its own layout params: 75 dp square, which is 112 px at density 1.5
        // after truncation, and centered in its parent.
        RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams((int) (75.0 * metrics.density), (int) (75.0 * metrics.density));
        overlayParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(overlayParams);
    }

    // Gives the event listeners access to the play/pause button.
    static l a(k overlay) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/k;->a(Lcom/facebook/ads/internal/view/d/b/k;)Lcom/facebook/ads/internal/view/d/b/l;");
        // When disabled, callers get whatever DexBridge.generateEmptyObject returns for l instead
        // of field b, and the listeners then call setChecked on that object.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return (l) DexBridge.generateEmptyObject("Lcom/facebook/ads/internal/view/d/b/l;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/d/b/k;->a(Lcom/facebook/ads/internal/view/d/b/k;)Lcom/facebook/ads/internal/view/d/b/l;");
        l button = safedk_k_a_265805849add755947f7583d4e07ca09(overlay);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/d/b/k;->a(Lcom/facebook/ads/internal/view/d/b/k;)Lcom/facebook/ads/internal/view/d/b/l;");
        return button;
    }

    static l safedk_k_a_265805849add755947f7583d4e07ca09(k overlay) {
        return overlay.b;
    }

    @Override
    protected void a_(com.facebook.ads.internal.view.o videoView) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/k;->a_(Lcom/facebook/ads/internal/view/o;)V");
        // The disabled path must stop here, because the setup below dereferences b, which the
        // constructor left null.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.a_(videoView);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/d/b/k;->a_(Lcom/facebook/ads/internal/view/o;)V");
        safedk_k_a__535627e70bd7f0f67c4b2f22f342d7b4(videoView);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/d/b/k;->a_(Lcom/facebook/ads/internal/view/o;)V");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/k;->onDraw(Landroid/graphics/Canvas;)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.onDraw(canvas);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/d/b/k;->onDraw(Landroid/graphics/Canvas;)V");
        safedk_k_onDraw_71ea942cfdd6376e05eac2f10c26c3ba(canvas);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/d/b/k;->onDraw(Landroid/graphics/Canvas;)V");
    }

    // Collapses to nothing while the SDK is disabled.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void safedk_k_a__535627e70bd7f0f67c4b2f22f342d7b4(final com.facebook.ads.internal.view.o videoView) {
        // Unlike j, this enabled path ends by calling super.a_ after its own setup.
        videoView.getEventBus().a(c);
        videoView.getEventBus().a(d);
        videoView.getEventBus().a(e);
        b.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean handled = true;
                // ACTION_DOWN returns true so the gesture stays with this listener and the later
                // ACTION_UP reaches it. Any action other than DOWN or UP, such as a move, returns
                // false.
                if(motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                    if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // Only the release acts. State d calls videoView.a(true), and states c, a,
                        // e and g call videoView.a with USER_STARTED. Any other state is reported
                        // unhandled. A true return consumes the event, so the button's own
                        // onTouchEvent does not run.
                        switch (videoView.getState()) {
                            case d:
                                videoView.a(true);
                                break;
                            case c:
                            case a:
                            case e:
                            case g:
                                videoView.a(VideoStartReason.USER_STARTED);
                                break;
                            default:
                                handled = false;
                                break;
                        }
                    } else {
                        handled = false;
                    }
                }
                return handled;
            }
        });
        super.a_(videoView);
    }

    protected void safedk_k_onDraw_71ea942cfdd6376e05eac2f10c26c3ba(Canvas canvas) {
        // The radius is half the smaller inner side, using integer division. A 150 by 150 view
        // without padding gives radius 75 centered at (75, 75). A 150 by 100 view gives radius 50
        // centered at (50, 50), so on a wide view the disc hugs the left edge.
        int radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        canvas.drawCircle(radius + getPaddingLeft(), radius + getPaddingTop(), radius, f);
        // The disc is painted before super.onDraw, and children are drawn after onDraw, so the
        // button appears on top of it.
        super.onDraw(canvas);
    }
}
