/*
 * Nests an enum of eight asset type constants; neither type holds fields or behaviour.
 */
package com.inmobi.ads;

class NativeAsset {
    enum AssetType {
        ASSET_TYPE_TEXT,
        ASSET_TYPE_IMAGE,
        ASSET_TYPE_ICON,
        ASSET_TYPE_VIDEO,
        ASSET_TYPE_CTA,
        ASSET_TYPE_TIMER,
        ASSET_TYPE_WEBVIEW,
        ASSET_TYPE_GIF
    }
}
