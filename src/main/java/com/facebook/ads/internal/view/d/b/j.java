/*
 * Shows a white indeterminate spinner, 40 dp square and centered, and hides the whole view with
 * GONE when field c's a(event) callback runs. The four-argument constructor builds the spinner,
 * and the other public constructors reach it through private overloads that take a StartTimeStats.
 * Each override first asks DexBridge whether the package key is enabled. If it is not, the
 * constructor leaves the spinner unbuilt, onMeasure reports 0 by 0 and a_ falls back to super.a_.
 * When it is enabled, a_ makes the view visible and passes c to the video view's event bus,
 * between startMeasure and stopMeasure.
 */
package com.facebook.ads.internal.view.d.b;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.g.s;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 *  Centered loading spinner that hides itself once the video event arrives.
 */
public class j extends n {
    /**
     * Handed to the event bus in a_. Its a() returns the com.facebook.ads.internal.view.d.a.l
     * class token, and its a(event) sets this view GONE, so the spinner stays hidden until a_ runs
     * again.
     */
    private s<com.facebook.ads.internal.view.d.a.l> c = new s<com.facebook.ads.internal.view.d.a.l>() {
        @Override
        public Class<com.facebook.ads.internal.view.d.a.l> a() {
            return com.facebook.ads.internal.view.d.a.l.class;
        }

        @Override
        public void a(com.facebook.ads.internal.view.d.a.l event) {
            setVisibility(GONE);
        }
    };

    /**
     * Spinner child; it stays null when the constructor returns early after a failed DexBridge
     * check.
     */
    private ProgressBar b;

    public j(Context context) {
        // Chains down through the private overloads to the four-argument constructor, so the log
        // and stopMeasure lines here run only after that whole chain has finished.
        this(context, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/j;-><init>(Landroid/content/Context;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/d/b/j;-><init>(Landroid/content/Context;)V");
    }

    public j(Context context, AttributeSet attrs) {
        this(context, attrs, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/j;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/d/b/j;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    public j(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/j;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/d/b/j;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    private j(Context context, AttributeSet attrs, int defStyle, StartTimeStats stats) {
        super(context, attrs, defStyle);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/j;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        // Returning here leaves b null and adds no child; onMeasure then also reports 0 by 0, so
        // the empty view takes no space.
        if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/d/b/j;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V")) {
            return;
        }
        // Multiplies 40 by the display density, then truncates to whole pixels: density 2.0 gives
        // 80 px and density 1.5 gives 60 px, used for both width and height.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        b = new ProgressBar(getContext());
        b.setIndeterminate(true);
        // SRC_IN with white keeps the drawable's alpha shape but paints each visible pixel white.
        b.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(b, params);
    }

    private j(Context context, AttributeSet attrs, StartTimeStats stats) {
        this(context, attrs, 0);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/j;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
        DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/d/b/j;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    private j(Context context, StartTimeStats stats) {
        this(context, (AttributeSet) null);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/j;-><init>(Landroid/content/Context;)V");
        DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/d/b/j;-><init>(Landroid/content/Context;)V");
    }

    @Override
    protected void a_(com.facebook.ads.internal.view.o videoView) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/j;->a_(Lcom/facebook/ads/internal/view/o;)V");
        // The disabled path runs only super.a_. The enabled path below does not call super.a_; it
        // only shows the view and gives c to the bus.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.a_(videoView);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/d/b/j;->a_(Lcom/facebook/ads/internal/view/o;)V");
        safedk_j_a__82d67ad7e2079a023a770a24b2e813f8(videoView);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/d/b/j;->a_(Lcom/facebook/ads/internal/view/o;)V");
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

    protected void safedk_j_a__82d67ad7e2079a023a770a24b2e813f8(com.facebook.ads.internal.view.o videoView) {
        // Each call sets VISIBLE first, because an earlier call to c's a(event) may have left the
        // view GONE. Then c goes to the bus, so the next such call hides it again.
        setVisibility(VISIBLE);
        videoView.getEventBus().a(c);
    }
}
