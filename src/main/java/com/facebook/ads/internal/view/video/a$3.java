package com.facebook.ads.internal.view.video;

import android.view.MotionEvent;
import android.view.View;

class a$3 implements View.OnTouchListener {
    final a this$0;

    a$3(final a outer) {
        this.this$0 = outer;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent ev) {
        // Toggles only on finger lift, so one tap shows or hides the controller once.
        if (a.access$5000(this$0) != null && ev.getAction() == MotionEvent.ACTION_UP) {
            if (a.access$5000(this$0).isShowing()) {
                a.access$5000(this$0).hide();
            } else {
                a.access$5000(this$0).show();
            }
        }
        // Consuming ACTION_DOWN too keeps the later ACTION_UP coming here.
        return true;
    }
}
