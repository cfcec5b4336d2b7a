/*
 * Loads MoPub native ads, renders each into a view handed to the banner base class, and reloads on
 * a fixed timer. doRequest builds the MoPubNative loader once, registering the factory's renderers
 * and local extras, and requests the desired assets. onNativeLoad swaps in the new ad, starts text
 * and image scrolling, and posts a refresh after refreshRate that calls the loader again.
 * onNativeFail reports the error and runs doInvalidate, which cancels the refresh and destroys the
 * loader and current ad, so a later request starts from a fresh loader.
 */
package com.evrito.mopub.advertisement.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.FrameLayout.LayoutParams
import android.widget.TextView
import com.mopub.nativeads.AdapterHelper
import com.mopub.nativeads.MoPubNative
import com.mopub.nativeads.NativeAd
import com.mopub.nativeads.NativeErrorCode
import com.mopub.nativeads.RequestParameters
import com.mopub.nativeads.ViewBinder
import com.evrito.mopub.R
import com.evrito.mopub.advertisement.AdFormat
import com.evrito.mopub.advertisement.BannerOrientation
import com.evrito.mopub.utils.AutoscrollHorizontalScrollView
import timber.log.Timber
import java.util.EnumSet

class NativeBannerAdapter(
    adUnitId: String,
    private val rendersFactory: NativeBannerRendersFactory,
    private var refreshRate: Long,
    private var bannerClickSettings: BannerClickSettings,
) : CommonBannerAdapter(adUnitId),
    MoPubNative.MoPubNativeNetworkListener,
    NativeAd.MoPubNativeEventListener {

    companion object {
        const val FACEBOOK_NATIVE_BANNER_FLAG = "native_banner"
        const val MAIN_IMAGE_SCROLL_SPEED = 200L
        const val MAIN_IMAGE_SCROLL_DELAY = 500L
    }

    private var nativeBanner: MoPubNative? = null

    private var currentNativeAd: NativeAd? = null

    private val handler: Handler = Handler(Looper.getMainLooper())

    override val format: AdFormat = AdFormat.NATIVE

    override val allowedCache: Boolean get() = true

    /**
     * Prefers the container's context; with neither context available it returns null, and
     * loadBanner then requests nothing.
     */
    private fun createNativeBanner(): MoPubNative? {
        val activity: Context? = container?.context ?: context
        return if (activity == null) null
        else {
            Timber.d("[MOPUB] adEvent create NativeBanner adUnitId: $adUnitId,  size: ${mopubBannerSize.toInt()}")
            MoPubNative(activity, adUnitId, this).apply {
                // Renderers come from the factory for this size, orientation and click settings
                // and are registered in list order.
                rendersFactory.renders(mopubBannerSize, orientation, bannerClickSettings)
                    .forEach { adRender ->
                        Timber.d("[MOPUB] MoPubNative.registerAdRenderer: $adRender")
                        registerAdRenderer(adRender)
                    }
                setLocalExtras(rendersFactory.nativeBannerLocalExtras())
            }
        }
    }

    /**
     * Returns null when there is no context, in which case onNativeLoad skips doLoaded.
     */
    private fun getAdView(ad: NativeAd): View? = (container?.context ?: context)?.let { activity ->
        val adapterHelper = AdapterHelper(activity, 0, 2)
        adapterHelper.getAdView(null, null, ad, ViewBinder.Builder(0).build())
    }

    private fun loadBanner() {
        // The loader is reused across refreshes and only rebuilt after doInvalidate has cleared
        // it.
        if (nativeBanner == null) nativeBanner = createNativeBanner()
        nativeBanner?.makeRequest(requestParameters)
    }

    override fun doRequest() {
        super.doRequest()
        loadBanner()
    }

    override fun doInvalidate() {
        super.doInvalidate()
        // Cancelled first so a pending refresh cannot recreate the loader after teardown.
        handler.removeCallbacks(delayedRefreshRunnable)
        nativeBanner?.let {
            Timber.d("[MOPUB] Destroy native banner")
            it.destroy()
        }
        nativeBanner = null
        currentNativeAd?.destroy()
        currentNativeAd = null
    }

    private val delayedRefreshRunnable = Runnable {
        Timber.d("[MOPUB] Reload native banner")
        loadBanner()
    }

    private fun postDelayedRefresh(rate: Long) {
        Timber.d("[MOPUB] Post delayed native banner refresh. Rate: $rate")
        handler.postDelayed(delayedRefreshRunnable, rate)
    }

    override fun onNativeLoad(nativeAd: NativeAd) {
        // Only the newest ad is kept; the previous one is destroyed before it is replaced.
        currentNativeAd?.destroy()
        currentNativeAd = nativeAd
        nativeAd.setMoPubNativeEventListener(this)
        val adView = getAdView(nativeAd)
        if (adView != null) {
            doLoaded(adView)
            // Selecting the text views lets marquee ellipsizing in the layout run.
            adView.findViewById<TextView>(R.id.native_text)?.isSelected = true
            adView.findViewById<TextView>(R.id.native_title)?.isSelected = true
            adView.findViewById<TextView>(R.id.native_warning)?.isSelected = true
            adView.findViewById<TextView>(R.id.native_sponsored)?.isSelected = true
            adView.findViewById<AutoscrollHorizontalScrollView>(R.id.horizontalScroll)
                ?.startAutoScroll(0, MAIN_IMAGE_SCROLL_SPEED, MAIN_IMAGE_SCROLL_DELAY)
        }
        // Posted even when no view was built, so the refresh cycle continues until invalidation.
        postDelayedRefresh(refreshRate)
    }

    override fun onNativeFail(errorCode: NativeErrorCode) {
        doFailed(errorCode.toString())
        // No refresh is posted after a failure, and the loader is discarded.
        doInvalidate()
    }

    override fun onImpression(view: View?) {}

    override fun onClick(view: View?) = doClick()

    val desiredAssets: EnumSet<RequestParameters.NativeAdAsset> = EnumSet.of(
        RequestParameters.NativeAdAsset.TITLE,
        RequestParameters.NativeAdAsset.TEXT,
        RequestParameters.NativeAdAsset.ICON_IMAGE,
        RequestParameters.NativeAdAsset.MAIN_IMAGE,
        RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT
    )

    /**
     * Built once at construction; desiredAssets must stay declared above it, since property
     * initializers run in order.
     */
    val requestParameters: RequestParameters = RequestParameters.Builder()
        .desiredAssets(desiredAssets)
        .build()

    /**
     * Horizontal banners span the container's width at the pixel height of the banner size;
     * vertical ones swap this, taking that size as width and the full height. The banner is
     * centered in the frame with the same dimensions.
     */
    override fun bannerWrapper(container: ViewGroup, banner: View) {
        val frame = FrameLayout(container.context)
        val params = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            convertToPxSize(container.context, mopubBannerSize)
        )
        params.gravity = Gravity.CENTER

        if (orientation == BannerOrientation.VERTICAL) {
            params.width = convertToPxSize(container.context, mopubBannerSize)
            params.height = LayoutParams.MATCH_PARENT
        }

        container.addView(frame, params)
        frame.addView(
            banner,
            LayoutParams(params.width, params.height, Gravity.CENTER)
        )
    }
}
