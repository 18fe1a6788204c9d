/*
 * Stand-in for the analytics SDK's measurement service (obfuscated as zzcgl), which no registry
 * here serves: zzbj gives the one service instance of the process, made from the application
 * context on the first call.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.util.Log;

public class zzcgl {
    private static volatile zzcgl zzjev;

    private final Context zzaiq;

    private zzcgl(Context context) {
        zzaiq = context;
        Log.d("zzcgl", "measurement service started for " + context.getPackageName());
    }

    public static zzcgl zzbj(Context context) {
        if (zzjev == null) {
            synchronized (zzcgl.class) {
                if (zzjev == null) {
                    zzjev = new zzcgl(context.getApplicationContext());
                }
            }
        }
        return zzjev;
    }
}
