/*
 * Stand-in for the analytics SDK's measurement service (obfuscated as zzcgl), which no registry
 * here serves: zzbj gives the one service instance of the process, made from the application
 * context on the first call.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.util.Log;

public class zzcgl {
    private static volatile zzcgl instance;

    private zzcgl(Context context) {
        Log.d("zzcgl", "measurement service started for " + context.getPackageName());
    }

    public static zzcgl zzbj(Context context) {
        if (instance == null) {
            synchronized (zzcgl.class) {
                if (instance == null) {
                    instance = new zzcgl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
