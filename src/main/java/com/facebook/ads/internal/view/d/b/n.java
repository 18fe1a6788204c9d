/*
 * An abstract RelativeLayout base that implements m and holds one video view given to it through
 * a(videoView). a stores the view in b and then calls the a_ hook, so code running in a_ can
 * already read the view through getVideoView. Every entry point first asks DexBridge whether
 * "com.facebook.ads" is enabled. When it is, the real body (the matching safedk_ method) runs
 * between StartTimeStats startMeasure and stopMeasure. When it is not, a and a_ do nothing,
 * getVideoView returns DexBridge.generateEmptyObject, and onMeasure reports a 0x0 size.
 */
package com.facebook.ads.internal.view.d.b;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

// Full-size layout that is attached to a video view.
public abstract class n extends RelativeLayout
    implements m
{

    /**
     * Delegates to the private two-argument constructor, which starts a measurement only when the
     * SDK is enabled, then stops that measurement here once construction has finished.
     */
    public n(Context context)
    {
        this(context, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/n;-><init>(Landroid/content/Context;)V");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/d/b/n;-><init>(Landroid/content/Context;)V");
    }

    /**
     * Delegates to the private four-argument constructor, so the layout-params step runs inside
     * the span that this constructor closes with stopMeasure.
     */
    public n(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs, defStyle, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/n;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/d/b/n;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    private n(Context context, AttributeSet attrs, int defStyle, StartTimeStats startTimeStats)
    {
        super(context, attrs, defStyle);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/n;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        if(!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/d/b/n;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"))
            return;
        // The overlay fills its parent. Skipped when the SDK is disabled, which leaves the default
        // params.
        setLayoutParams(new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Unlike the three-argument path, this one sets no layout params whether or not the SDK is
     * enabled, and it goes on regardless of what startMeasureIfSDKEnabled returns.
     */
    private n(Context context, StartTimeStats startTimeStats)
    {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/n;-><init>(Landroid/content/Context;)V");
        DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/d/b/n;-><init>(Landroid/content/Context;)V");
    }

    static 
    {
        // Starts as false and changes only if the SDK check below passes and the helper runs.
        $assertionsOff = false;
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/n;-><clinit>()V");
        if(DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/d/b/n;-><clinit>()V");
            safedk_n_clinit_52427dfdbb509fd1efda36cd1f2657df();
            instance.stopMeasure("Lcom/facebook/ads/internal/view/d/b/n;-><clinit>()V");
        }
    }

    static void safedk_n_clinit_52427dfdbb509fd1efda36cd1f2657df()
    {
        // Example: with assertions disabled for n, desiredAssertionStatus() is false, so
        // $assertionsOff becomes true and the null check on b is skipped.
        $assertionsOff = !n.class.desiredAssertionStatus();
    }

    @Override
    public void a(com.facebook.ads.internal.view.o videoView)
    {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/n;->a(Lcom/facebook/ads/internal/view/o;)V");
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
            return;
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/d/b/n;->a(Lcom/facebook/ads/internal/view/o;)V");
        safedk_n_a_2a936004e9460ffeefa93ecb8d23871b(videoView);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/d/b/n;->a(Lcom/facebook/ads/internal/view/o;)V");
    }

    /**
     * Hook reached from the attach path after b is set; it is gated and measured the same way as
     * a, and its base body is empty.
     */
    protected void a_(com.facebook.ads.internal.view.o videoView)
    {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/n;->a_(Lcom/facebook/ads/internal/view/o;)V");
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
            return;
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/d/b/n;->a_(Lcom/facebook/ads/internal/view/o;)V");
        safedk_n_a__818e339ffb2323a385ef9325a6a3f2eb(videoView);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/d/b/n;->a_(Lcom/facebook/ads/internal/view/o;)V");
    }

    /**
     * Reads b through the safedk_ body; getVideoView is only meaningful after a(videoView) has run
     * with the SDK enabled.
     */
    protected com.facebook.ads.internal.view.o getVideoView()
    {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/n;->getVideoView()Lcom/facebook/ads/internal/view/o;");
        // Gives back the object made by DexBridge.generateEmptyObject for the video view type
        // rather than b.
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
            return (com.facebook.ads.internal.view.o)DexBridge.generateEmptyObject("Lcom/facebook/ads/internal/view/o;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/d/b/n;->getVideoView()Lcom/facebook/ads/internal/view/o;");
        com.facebook.ads.internal.view.o videoView = safedk_n_getVideoView_e9dbf41984984662805d6ecc1aa83b06();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/d/b/n;->getVideoView()Lcom/facebook/ads/internal/view/o;");
        return videoView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Measuring 0x0 keeps the overlay from taking any space while the SDK is disabled.
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void safedk_n_a_2a936004e9460ffeefa93ecb8d23871b(com.facebook.ads.internal.view.o videoView)
    {
        // Stored before a_ is called, so a subclass hook that calls getVideoView gets this view
        // instead of null.
        b = videoView;
        a_(videoView);
    }

    /**
     * Empty by default; a subclass overrides it to react to being attached, and the override stays
     * behind the SDK gate in a_.
     */
    protected void safedk_n_a__818e339ffb2323a385ef9325a6a3f2eb(com.facebook.ads.internal.view.o videoView)
    {
    }

    protected com.facebook.ads.internal.view.o safedk_n_getVideoView_e9dbf41984984662805d6ecc1aa83b06()
    {
        // Trace: with $assertionsOff false and b still null (a never called), this throws
        // AssertionError; with $assertionsOff true it returns null instead.
        if(!$assertionsOff && b == null)
            throw new AssertionError();
        else
            return b;
    }

    // Stays false, keeping the null check in getVideoView on, unless the SDK was enabled at class load.
    private static boolean $assertionsOff;
    /**
     * Set only by the attach path and never cleared in this class; null until a(videoView) runs
     * with the SDK enabled.
     */
    private com.facebook.ads.internal.view.o b;
}
