package com.facebook.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AdSettings {
    /**
     * A debuggable app runs in test mode.
     */
    public static boolean isTestMode(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
