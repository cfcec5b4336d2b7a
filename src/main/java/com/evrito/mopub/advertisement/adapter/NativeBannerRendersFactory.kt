/*
 * Supplies how native banner loaders are set up: which renderers to register for a size,
 * orientation and click settings, and which local extras to set.
 */
package com.evrito.mopub.advertisement.adapter

import com.mopub.mobileads.MoPubView
import com.mopub.nativeads.BaseNativeAd
import com.mopub.nativeads.MoPubAdRenderer
import com.evrito.mopub.advertisement.BannerOrientation

interface NativeBannerRendersFactory {

    fun renders(
        size: MoPubView.MoPubAdSize,
        orientation: BannerOrientation,
        clickSettings: BannerClickSettings,
    ): List<MoPubAdRenderer<out BaseNativeAd>>

    /**
     * Local extras that are set on each native banner loader
     */
    fun nativeBannerLocalExtras(): Map<String, Any?>
}
