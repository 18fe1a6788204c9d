/*
 * Draws a rounded, colour-filled button with a centred bold white title, and on tap parses the
 * stored url, posts an event built from that Uri through the host's event bus, then asks a factory
 * for an action for the placement and runs it if one comes back. The constructor, onDraw and
 * onMeasure each check whether the SDK is enabled: when it is not, the constructor leaves every
 * field null, onDraw skips the fill and onMeasure reports a size of zero. Construction and drawing
 * are wrapped in start-time measurement calls.
 */
package com.facebook.ads.internal.view.c;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.internal.view.o;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

public class a extends RelativeLayout {

  /**
   * Holds the constructor's color; onDraw fills the rounded background with it.
   */
  private Paint fillPaint;

  /**
   * Reset to the view's full width and height on each draw and reused rather than reallocated.
   */
  private RectF bounds;

  private String url;

  /**
   * Supplies the event bus that the click handler posts to.
   */
  private o eventHost;

  public a(
      Context context,
      String url,
      String title,
      int color,
      o eventBus,
      String placementId) {
    super(context);
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/c/a;-><init>(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;ILcom/facebook/ads/internal/view/o;Ljava/lang/String;)V");
    // Measurement starts only inside the enabled check below, but stopMeasure at the end runs in
    // both cases.
    StartTimeStats startTimeStats = StartTimeStats.getInstance();
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/c/a;-><init>(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;ILcom/facebook/ads/internal/view/o;Ljava/lang/String;)V");
    // The view is only set up while the SDK is enabled
    if (DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/view/c/a;-><init>(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;ILcom/facebook/ads/internal/view/o;Ljava/lang/String;)V")) {
      this.url = url;
      this.eventHost = eventBus;
      TextView textView = new TextView(context);
      textView.setTextColor(Color.WHITE);
      textView.setTextSize(16.0f);
      textView.setText(title);
      textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      setGravity(Gravity.CENTER);
      addView(textView);
      this.fillPaint = new Paint();
      this.fillPaint.setStyle(Paint.Style.FILL);
      this.fillPaint.setColor(color);
      this.bounds = new RectF();
      // A transparent background means only the rounded rectangle from onDraw shows, so the
      // corners stay clear.
      setBackgroundColor(Color.TRANSPARENT);
      setOnClickListener(
          new OnClickListener() {
            public void onClick(View view) {
              try {
                // The url is parsed on every click; a null url makes this throw, and the generic
                // catch below logs it.
                Uri uri = Uri.parse(a.this.url);
                a.this.eventHost.getEventBus().a(new com.facebook.ads.internal.view.d.a.a(uri));
                com.facebook.ads.internal.a.a action =
                    com.facebook.ads.internal.a.b.a(a.this.getContext(), placementId, uri, new HashMap());
                // The factory can return null, and then the click only posts the event.
                if (action != null) {
                  action.b();
                }
              } catch (ActivityNotFoundException e) {
                // This catch runs when no app can handle the Uri. It comes before the general
                // catch, so its log names the url.
                Log.e(String.valueOf(a.class), "Error while opening " + a.this.url, e);
              } catch (Exception e) {
                Log.e(String.valueOf(a.class), "Error executing action", e);
              }
            }
          });
    }
    startTimeStats.stopMeasure("Lcom/facebook/ads/internal/view/c/a;-><init>(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;ILcom/facebook/ads/internal/view/o;Ljava/lang/String;)V");
  }

  protected void onDraw(Canvas canvas) {
    Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/c/a;->onDraw(Landroid/graphics/Canvas;)V");
    if (DexBridge.isSDKEnabled("com.facebook.ads")) {
      StartTimeStats.getInstance().startMeasure("com.facebook.ads","Lcom/facebook/ads/internal/view/c/a;->onDraw(Landroid/graphics/Canvas;)V");
      // The corner radius is 10 dp, so at density 2.0 it is 20 px.
      float density = getContext().getResources().getDisplayMetrics().density;
      this.bounds.set(0.0f, 0.0f, getWidth(), getHeight());
      canvas.drawRoundRect(this.bounds, 10.0f * density, 10.0f * density, this.fillPaint);
      super.onDraw(canvas);
      StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/c/a;->onDraw(Landroid/graphics/Canvas;)V");
      return;
    }
    super.onDraw(canvas);
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (DexBridge.isSDKEnabled("com.facebook.ads")) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      // When the SDK is disabled the view takes no space, whatever size the parent offers.
      setMeasuredDimension(0, 0);
    }
  }
}
