/*
 * Renders a transparent, clickable button whose onDraw fills a vector shape with a grey
 * anti-aliased paint: a triangle when field e is true, and two bars otherwise. setChecked stores
 * the flag, refreshes the drawable state and invalidates, so the next draw picks the shape. The
 * shapes are laid out in a 100-unit box scaled by the larger canvas side. As in j and k, the
 * constructor, onDraw, onMeasure and setChecked each check DexBridge first, and setChecked does
 * nothing when the SDK is disabled.
 */
package com.facebook.ads.internal.view.d.b;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 *  Button that draws a play triangle when checked and two pause bars otherwise.
 */
public class l extends Button {
    /**
     * Flag read by onDraw. It starts false, so the bars show until setChecked(true) is called.
     */
    private boolean e = false;
    /**
     * Paths reused and rebuilt on every draw: a and b hold the two bars and d holds the triangle.
     */
    private Path a = new Path();
    private Path b = new Path();
    private Path d = new Path();
    /**
     * Grey fill plus a 3 px stroke centered on the outline, so each drawn shape extends about 1.5
     * px beyond its path on every side.
     */
    private Paint c = new Paint() {
        {
            setStyle(Paint.Style.FILL_AND_STROKE);
            setStrokeCap(Paint.Cap.ROUND);
            setStrokeWidth(3.0f);
            setAntiAlias(true);
            setColor(0xff666666);
        }
    };

    public l(Context context) {
        this(context, StartTimeStats.getInstance());
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/l;-><init>(Landroid/content/Context;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/d/b/l;-><init>(Landroid/content/Context;)V");
    }

    private l(Context context, StartTimeStats stats) {
        super(context);
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/l;-><init>(Landroid/content/Context;)V");
        // Returning early skips setClickable and the transparent background; onMeasure then sizes
        // the button 0 by 0.
        if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/d/b/l;-><init>(Landroid/content/Context;)V")) {
            return;
        }
        setClickable(true);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/l;->onDraw(Landroid/graphics/Canvas;)V");
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            super.onDraw(canvas);
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/d/b/l;->onDraw(Landroid/graphics/Canvas;)V");
        safedk_l_onDraw_eae81eaf07d7e6578e4863c1a3a6953f(canvas);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/d/b/l;->onDraw(Landroid/graphics/Canvas;)V");
    }

    // Collapses to nothing while the SDK is disabled.
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void safedk_l_onDraw_eae81eaf07d7e6578e4863c1a3a6953f(Canvas canvas) {
        // Below JELLY_BEAN_MR1, a hardware-accelerated canvas makes the view switch itself to a
        // software layer.
        if(canvas.isHardwareAccelerated()) {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        // Scale from the 100-unit box to pixels, taken from the larger side. A 100 by 100 canvas
        // gives 1.0. A 150 by 120 canvas gives 1.5, so the triangle spans y 23.25 to 126.75 and
        // runs past the 120 px height.
        final float ratio = Math.max(canvas.getWidth(), canvas.getHeight()) / 100.0f;

        if (e) {
            // Triangle with corners (26.5, 15.5), (26.5, 84.5) and (90, 50) in box units; at ratio
            // 1.5 the tip lands at (135, 75). rewind drops the last frame's outline but keeps the
            // path's storage.
            d.rewind();
            d.moveTo((26.5f * ratio), (15.5f * ratio));
            d.lineTo((26.5f * ratio), (84.5f * ratio));
            d.lineTo((90.0f * ratio), (50.0f * ratio));
            d.lineTo((26.5f * ratio), (15.5f * ratio));
            d.close();
            canvas.drawPath(d, c);
        } else {
            // Each bar is 16 units wide. The left bar spans x 29 to 45 and the right bar 55 to 71,
            // both from y 21 to 79, leaving a 10-unit gap; at ratio 2 the left bar covers 58 to 90
            // px.
            float left = 29.0f;
            float right = 71.0f;
            float barWidth = 16.0f;
            float top = 21.0f;
            float bottom = 79.0f;

            a.rewind();
            a.moveTo((left * ratio), (top * ratio));
            a.lineTo((left * ratio), (bottom * ratio));
            a.lineTo(((left + barWidth) * ratio), (bottom * ratio));
            a.lineTo(((left + barWidth) * ratio), (top * ratio));
            a.lineTo((left * ratio), (top * ratio));
            a.close();
            b.rewind();
            b.moveTo(((right - barWidth) * ratio), (top * ratio));
            b.lineTo(((right - barWidth) * ratio), (bottom * ratio));
            b.lineTo((right * ratio), (bottom * ratio));
            b.lineTo((right * ratio), (top * ratio));
            b.lineTo(((right - barWidth) * ratio), (top * ratio));
            b.close();
            canvas.drawPath(a, c);
            canvas.drawPath(b, c);
        }
        // Button's own drawing, such as any text, goes on top of the shape.
        super.onDraw(canvas);
    }

    public void safedk_l_setChecked_f14146c15ff38b5d019eb73149d6462a(final boolean checked) {
        this.e = checked;
        // The new flag takes effect only in the next onDraw, which invalidate schedules.
        this.refreshDrawableState();
        this.invalidate();
    }

    public void setChecked(final boolean checked) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/d/b/l;->setChecked(Z)V");
        // When disabled, the call returns without storing the flag, so e keeps its previous value.
        if (!DexBridge.isSDKEnabled("com.facebook.ads")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/d/b/l;->setChecked(Z)V");
        safedk_l_setChecked_f14146c15ff38b5d019eb73149d6462a(checked);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/d/b/l;->setChecked(Z)V");
    }
}
