/*
 * Stand-in for the AppLovin SDK, an ad service that no registry here serves: shows an ad as an android.app.Dialog holding one plain solid placeholder view; it tells
 * its listeners when it shows, when the placeholder is tapped and when it is dismissed.
 */
package com.applovin.adview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {
    private final Context context;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdClickListener clickListener;

    AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        showAndRender(ad, null);
    }

    public void showAndRender(final AppLovinAd ad, String placement) {
        Log.d("AppLovinInterstitial", "showing ad at placement " + placement);
        View placeholder = new View(context);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.adClicked(ad);
                }
            }
        });
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (displayListener != null) {
                    displayListener.adHidden(ad);
                }
            }
        });
        dialog.show();
        if (displayListener != null) {
            displayListener.adDisplayed(ad);
        }
    }
}
