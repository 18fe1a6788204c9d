/*
 * A View that implements m and draws a filled bar from its left edge, with width equal to the
 * fraction c of its own width. Attaching through a(videoView) stores the view in f and registers
 * two listeners, d and e, on that view's event bus. On its event, d sets c to the current position
 * divided by the duration, and e resets c to 0. Both then call postInvalidate so draw repaints
 * with the new fraction. The static a(o, float) and a(o) accessors let the anonymous listeners
 * write c and read f. As in n, every entry point is gated on DexBridge's SDK-enabled check and
 * timed with StartTimeStats.
 */
package com.facebook.ads.internal.view.d.b;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.view.View;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

// Bar whose filled width shows how much of the attached video has played.
public class o extends View
    implements m
{

    public o(Context context)
    {
        this(context, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/o;-><init>(Landroid/content/Context;)V");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.stopMeasure("Lcom/facebook/ads/internal/view/d/b/o;-><init>(Landroid/content/Context;)V");
    }

    /**
     * The paint is configured and the Rect allocated only when the SDK is enabled; draw reuses
     * this one Rect rather than allocating on each frame.
     */
    private o(Context context, StartTimeStats startTimeStats)
    {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/o;-><init>(Landroid/content/Context;)V");
        if(!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/d/b/o;-><init>(Landroid/content/Context;)V"))
            return;
        a.setStyle(android.graphics.Paint.Style.FILL);
        a.setColor(-9528840);
        b = new Rect();
    }

    /**
     * Setter for c used by the listeners; it returns the value it stored, or 0 without storing
     * anything when the SDK is disabled.
     */
    static float a(o view, float value)
    {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/o;->a(Lcom/facebook/ads/internal/view/d/b/o;F)F");
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
            return 0.0F;
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/d/b/o;->a(Lcom/facebook/ads/internal/view/d/b/o;F)F");
        float result = safedk_o_a_21aee80bcd968177f9d0b8f94f8154d3(view, value);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/d/b/o;->a(Lcom/facebook/ads/internal/view/d/b/o;F)F");
        return result;
    }

    /**
     * Getter for f used by the listeners; when the SDK is disabled it returns a
     * generateEmptyObject result instead of f.
     */
    static com.facebook.ads.internal.view.o a(o view)
    {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/o;->a(Lcom/facebook/ads/internal/view/d/b/o;)Lcom/facebook/ads/internal/view/o;");
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
            return (com.facebook.ads.internal.view.o)DexBridge.generateEmptyObject("Lcom/facebook/ads/internal/view/o;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/d/b/o;->a(Lcom/facebook/ads/internal/view/d/b/o;)Lcom/facebook/ads/internal/view/o;");
        com.facebook.ads.internal.view.o videoView = safedk_o_a_48ce042c61e632c83d98cb8d956e2f9b(view);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/d/b/o;->a(Lcom/facebook/ads/internal/view/d/b/o;)Lcom/facebook/ads/internal/view/o;");
        return videoView;
    }

    static float safedk_o_a_21aee80bcd968177f9d0b8f94f8154d3(o view, float value)
    {
        view.c = value;
        return value;
    }

    static com.facebook.ads.internal.view.o safedk_o_a_48ce042c61e632c83d98cb8d956e2f9b(o view)
    {
        return view.f;
    }

    @Override
    public void a(com.facebook.ads.internal.view.o videoView)
    {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/o;->a(Lcom/facebook/ads/internal/view/o;)V");
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
            return;
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/d/b/o;->a(Lcom/facebook/ads/internal/view/o;)V");
        safedk_o_a_f90890199ae640919d22ce8c116a22f6(videoView);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/d/b/o;->a(Lcom/facebook/ads/internal/view/o;)V");
    }

    @Override
    public void draw(Canvas canvas)
    {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/o;->draw(Landroid/graphics/Canvas;)V");
        // With the SDK disabled only the default View drawing runs, so no bar is painted.
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            super.draw(canvas);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/d/b/o;->draw(Landroid/graphics/Canvas;)V");
        safedk_o_draw_3b10d2ce27674c1634a5eff659733337(canvas);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/d/b/o;->draw(Landroid/graphics/Canvas;)V");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Measuring 0x0 keeps the bar from taking any space while the SDK is disabled.
        if(!DexBridge.isSDKEnabled("com.facebook.ads"))
        {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void safedk_o_a_f90890199ae640919d22ce8c116a22f6(com.facebook.ads.internal.view.o videoView)
    {
        f = videoView;
        videoView.getEventBus().a(d);
        videoView.getEventBus().a(e);
    }

    public void safedk_o_draw_3b10d2ce27674c1634a5eff659733337(Canvas canvas)
    {
        // Example: c = 0.25 on a 401-pixel-wide view gives 0.25 * 401 = 100.25, which is truncated
        // to a rect from x 0 to 100 spanning the full height; with c at its initial 0 the rect is
        // empty.
        b.set(0, 0, (int)(c * getWidth()), getHeight());
        canvas.drawRect(b, a);
        super.draw(canvas);
    }

    /**
     * Fraction of the video played, written only through a(o, float); it stays in 0..1 while the
     * position does not pass the duration.
     */
    private float c;
    @Nullable
    private com.facebook.ads.internal.view.o f;
    /**
     * Recomputes the played fraction each time the event bus delivers an event of type n.
     */
    private com.facebook.ads.internal.view.d.a.o d = new com.facebook.ads.internal.view.d.a.o()
    {

        @Override
        public void a(com.facebook.ads.internal.view.d.a.n event)
        {
            if(o.a(o.this) == null)
                return;
            int duration = o.a(o.this).getDuration();
            // The duration > 0 guard avoids dividing by zero; for example, position 15000 over
            // duration 60000 gives 0.25, while a duration of 0 or less gives 0.
            if(duration > 0)
                o.a(o.this, (float)o.a(o.this).getCurrentPosition() / duration);
            else
                o.a(o.this, 0.0F);
            // postInvalidate can be called from any thread, and the redraw then runs later on the
            // UI thread.
            o.this.postInvalidate();
        }
    };
    /**
     * Resets the bar to empty when an event of type b arrives.
     */
    private com.facebook.ads.internal.view.d.a.c e = new com.facebook.ads.internal.view.d.a.c()
    {

        @Override
        public void a(com.facebook.ads.internal.view.d.a.b event)
        {
            if(o.a(o.this) == null)
                return;
            o.a(o.this, 0.0F);
            o.this.postInvalidate();
        }
    };
    /**
     * The fill style and color are applied in the constructor, and only when the SDK is enabled.
     */
    private Paint a = new Paint();
    private Rect b;
}
