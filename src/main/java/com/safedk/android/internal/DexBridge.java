package com.safedk.android.internal;

import android.content.ContentProvider;
import android.content.Context;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.utils.Logger;

/**
 * SafeDK's switches. The settings are the SharedPreferences file SETTINGS, one boolean per SDK
 * package, read through the context of the last provider that started; until one has, every SDK
 * is enabled.
 */
public class DexBridge {
    public static final String SETTINGS = "SafeDKSettings";
    private static final String TAG = "DexBridge";
    private static volatile Context context;

    public static void providerOnCreateBefore(ContentProvider provider) {
        Logger.d(TAG, "providerOnCreateBefore " + provider.getClass().getName());
        context = provider.getContext();
    }

    public static boolean isSDKEnabled(String sdkPackage) {
        Context settingsContext = context;
        return settingsContext == null
                || settingsContext.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getBoolean(sdkPackage, true);
    }

    /**
     * Takes "sdk|signature" and starts timing the signature when that SDK is enabled.
     */
    public static boolean startMeasureIfSDKEnabled(String sdkAndSignature) {
        int separator = sdkAndSignature.indexOf('|');
        String sdk = sdkAndSignature.substring(0, separator);
        if (!isSDKEnabled(sdk)) {
            return false;
        }
        StartTimeStats.getInstance().startMeasure(sdk, sdkAndSignature.substring(separator + 1));
        return true;
    }

    /**
     * A new instance of the type a descriptor such as "Ljava/lang/String;" names, from its
     * no-argument constructor, or null where it has none.
     */
    public static Object generateEmptyObject(String descriptor) {
        String className = descriptor.substring(1, descriptor.length() - 1).replace('/', '.');
        try {
            return Class.forName(className, true, DexBridge.class.getClassLoader()).getConstructor().newInstance();
        } catch (Exception e) {
            Logger.d(TAG, "no empty " + className + ": " + e);
            return null;
        }
    }
}
