/*
 * Builds three tables that turn enum ordinals into small case numbers starting at 1, for
 * NativeViewFactory to look up view states, element types and asset types. The static initializer
 * logs its run, and fills the tables only when DexBridge reports the "com.inmobi" SDK enabled,
 * timing the fill between start and stop calls. Otherwise all three fields stay null. Each entry
 * is set in its own try, so a constant missing at run time leaves its slot at 0 and the rest are
 * still filled.
 */
package com.inmobi.ads;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/* Enum ordinal to switch-case lookup tables used by NativeViewFactory. */
final class NativeViewFactory$6 {

    /**
     * Stays null until initSwitchMaps runs; once built, each table is sized to its enum's values()
     * length, so every ordinal of that enum is a valid index.
     */
    static int[] assetTypeMap = null;
    static int[] typeKindMap = null;
    static int[] viewStateKindMap = null;

    static {
        Logger.d("inMobi|SafeDK: Execution> Lcom/inmobi/ads/NativeViewFactory$6;-><clinit>()V");
        // The tables are only filled while the SDK is enabled; the fill is timed.
        if (DexBridge.isSDKEnabled("com.inmobi")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            // The interval is opened under the package name and this method signature; the stop
            // call below closes it with the same signature string.
            instance.startMeasure("com.inmobi", "Lcom/inmobi/ads/NativeViewFactory$6;-><clinit>()V");
            initSwitchMaps();
            instance.stopMeasure("Lcom/inmobi/ads/NativeViewFactory$6;-><clinit>()V");
        }
    }

    static void initSwitchMaps() {
        // Kinds not listed keep the array default 0, which differs from every assigned value 1 to
        // 4; for example, SECOND_STATE reads 1.
        NativeViewFactory$6.viewStateKindMap = new int[NativeViewState.ViewState.ViewStateKind.values().length];
        try {
            NativeViewFactory$6.viewStateKindMap[NativeViewState.ViewState.ViewStateKind.SECOND_STATE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NativeViewFactory$6.viewStateKindMap[NativeViewState.ViewState.ViewStateKind.THIRD_STATE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NativeViewFactory$6.viewStateKindMap[NativeViewState.ViewState.ViewStateKind.FOURTH_STATE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NativeViewFactory$6.viewStateKindMap[NativeViewState.ViewState.ViewStateKind.FIFTH_STATE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Values follow the listed order, not the enum's: FOURTH_TYPE gets 1 and FIRST_TYPE gets
        // 2, so a case number is not the ordinal plus one.
        NativeViewFactory$6.typeKindMap = new int[TypedElement.TypeKind.values().length];
        try {
            NativeViewFactory$6.typeKindMap[TypedElement.TypeKind.FOURTH_TYPE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NativeViewFactory$6.typeKindMap[TypedElement.TypeKind.FIRST_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NativeViewFactory$6.typeKindMap[TypedElement.TypeKind.THIRD_TYPE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NativeViewFactory$6.typeKindMap[TypedElement.TypeKind.SECOND_TYPE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Eight asset types receive 1 through 8; any other AssetType constant reads 0.
        NativeViewFactory$6.assetTypeMap = new int[NativeAsset.AssetType.values().length];
        try {
            NativeViewFactory$6.assetTypeMap[NativeAsset.AssetType.ASSET_TYPE_TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NativeViewFactory$6.assetTypeMap[NativeAsset.AssetType.ASSET_TYPE_IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NativeViewFactory$6.assetTypeMap[NativeAsset.AssetType.ASSET_TYPE_ICON.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NativeViewFactory$6.assetTypeMap[NativeAsset.AssetType.ASSET_TYPE_VIDEO.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NativeViewFactory$6.assetTypeMap[NativeAsset.AssetType.ASSET_TYPE_CTA.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NativeViewFactory$6.assetTypeMap[NativeAsset.AssetType.ASSET_TYPE_TIMER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NativeViewFactory$6.assetTypeMap[NativeAsset.AssetType.ASSET_TYPE_WEBVIEW.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // The last entry, so GIF is the highest case number, 8.
            NativeViewFactory$6.assetTypeMap[NativeAsset.AssetType.ASSET_TYPE_GIF.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
