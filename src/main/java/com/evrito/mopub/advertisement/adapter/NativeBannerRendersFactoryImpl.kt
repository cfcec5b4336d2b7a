/*
 * Gives MoPub a single renderer for native banners. renders picks the layout by orientation and
 * binds the ad's views by id. It wraps the binder in a renderer that copies the click limits onto
 * the clickable area view after each ad view is inflated. nativeBannerLocalExtras returns local
 * extras with one flag set to true.
 */
package com.evrito.mopub.advertisement.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.evrito.mopub.R
import com.evrito.mopub.advertisement.BannerOrientation
import com.evrito.mopub.utils.ClickableAreaFactorView
import com.mopub.mobileads.MoPubView
import com.mopub.nativeads.BaseNativeAd
import com.mopub.nativeads.MoPubAdRenderer
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.ViewBinder

/**
 * Static native banners: a row layout for horizontal banners and a column layout for vertical
 * ones. The click settings are applied to the clickable area view laid over each banner.
 */
class NativeBannerRendersFactoryImpl : NativeBannerRendersFactory {

    override fun renders(
        size: MoPubView.MoPubAdSize,
        orientation: BannerOrientation,
        clickSettings: BannerClickSettings,
    ): List<MoPubAdRenderer<out BaseNativeAd>> {
        // Any orientation other than VERTICAL gets the horizontal layout.
        val layout = when (orientation) {
            BannerOrientation.VERTICAL -> R.layout.mopub_native_banner_vertical
            else -> R.layout.mopub_native_banner_horizontal
        }
        // The binder uses the same view ids whichever layout was chosen.
        val viewBinder = ViewBinder.Builder(layout)
            .titleId(R.id.native_title)
            .textId(R.id.native_text)
            .mainImageId(R.id.native_main_image)
            .iconImageId(R.id.native_icon_image)
            .callToActionId(R.id.native_cta)
            .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
            .sponsoredTextId(R.id.native_sponsored)
            .build()
        // Only one renderer is returned, so every native banner is drawn through the
        // click-limiting renderer.
        return listOf(ClickLimitedRenderer(viewBinder, clickSettings))
    }

    /**
     * The extras map holds this single entry every time it is called.
     */
    override fun nativeBannerLocalExtras(): Map<String, Any?> =
        mapOf(NativeBannerAdapter.FACEBOOK_NATIVE_BANNER_FLAG to true)

    private class ClickLimitedRenderer(
        viewBinder: ViewBinder,
        private val clickSettings: BannerClickSettings,
    ) : MoPubStaticNativeAdRenderer(viewBinder) {

        // Runs once for each ad view the renderer inflates. The click count and factor are copied
        // onto the view at that time, not read when a click happens.
        override fun createAdView(context: Context, parent: ViewGroup?): View =
            super.createAdView(context, parent).also { view ->
                view.findViewById<ClickableAreaFactorView>(R.id.native_clickable_area)?.apply {
                    allowedFullAreaClickCount = clickSettings.numberOfAllowedClicks
                    factor = clickSettings.clickableAreaFactor
                }
            }
    }
}
