/*
 * Wraps a single MoPubView banner. The base class drives it through doRequest and doInvalidate,
 * and MoPub's BannerAdListener callbacks are forwarded back as doLoaded, doFailed and doClick. For
 * vertical orientation the banner is placed inside a frame rotated by -90 degrees. The MoPubView
 * is created lazily and reused until invalidation destroys it.
 */
package com.evrito.mopub.advertisement.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView
import com.mopub.mobileads.MoPubView.BannerAdListener
import com.evrito.mopub.advertisement.AdFormat
import com.evrito.mopub.advertisement.BannerOrientation
import timber.log.Timber

/**
 * Classical MoPub banner implementation. Rotates the banner for vertical orientation
 */
internal class ClassicalBannerAdapter(adUnitId: String) :
    CommonBannerAdapter(adUnitId), BannerAdListener {

    /**
     * Stays null until the first load, and again after doInvalidate, so the next load builds a
     * fresh view.
     */
    private var classicalBanner: MoPubView? = null

    override val allowedCache: Boolean = false

    override val format: AdFormat = AdFormat.BANNER

    /**
     * FrameLayout.LayoutParams takes width first, so the local named height is the frame's layout
     * width and the local named width is its layout height.
     */
    override fun bannerWrapper(container: ViewGroup, banner: View) {
        val wrapper = FrameLayout(container.context)
        val width: Int
        val height: Int
        // Example: for a container 1920 px tall and a 150 px banner, the frame is laid out 1920
        // wide and 150 high. After rotating about its centre it shows as a 150 by 1920 strip, and
        // the container is narrowed to 150 px to match.
        if (orientation == BannerOrientation.VERTICAL) {
            height = container.height
            width = convertToPxSize(container.context, mopubBannerSize)
            wrapper.rotation = -90f
            container.layoutParams.width = width
            container.requestLayout()
        } else {
            // For horizontal orientation the frame spans the container's width, the banner size
            // gives its height, and no rotation is applied.
            height = container.width
            width = convertToPxSize(container.context, mopubBannerSize)
        }
        container.addView(wrapper, FrameLayout.LayoutParams(height, width, Gravity.CENTER))
        wrapper.addView(banner, FrameLayout.LayoutParams(height, width, Gravity.CENTER))
    }

    /**
     * Prefers the container's context and falls back to the stored one. If neither is available it
     * returns null, and loadBanner then does nothing. The adapter registers itself as the
     * listener, so MoPub callbacks arrive in the overrides below.
     */
    private fun createClassicalBanner(): MoPubView? {
        val context = container?.context ?: context
        return context?.let {
            Timber.d("[MOPUB] adEvent create ClassicalBanner adUnitId: $adUnitId, size: ${mopubBannerSize.toInt()}")
            MoPubView(it).apply {
                setAdUnitId(this@ClassicalBannerAdapter.adUnitId)
                setBannerAdListener(this@ClassicalBannerAdapter)

            }

        }
    }

    /**
     * Reuses an existing view, so repeated requests reload the same MoPubView.
     */
    private fun loadBanner() {
        if (classicalBanner == null) {
            classicalBanner = createClassicalBanner()
        }
        classicalBanner?.loadAd(mopubBannerSize)
    }

    /**
     * Destroys the view before dropping the reference, so its resources are released and a later
     * request creates a new one.
     */
    override fun doInvalidate() {
        super.doInvalidate()
        classicalBanner?.let {
            Timber.d("[MOPUB] Destroy classical banner")
            it.destroy()
        }
        classicalBanner = null
    }

    override fun doRequest() {
        super.doRequest()
        loadBanner()
    }

    override fun onBannerLoaded(banner: MoPubView) {
        doLoaded(banner)
    }

    /**
     * The failure is reported first, and only then is the view torn down, so the next request
     * starts from a new MoPubView.
     */
    override fun onBannerFailed(banner: MoPubView, errorCode: MoPubErrorCode) {
        doFailed(errorCode)
        doInvalidate()
    }

    override fun onBannerCollapsed(banner: MoPubView) {
        // nothing
    }

    override fun onBannerClicked(banner: MoPubView) {
        doClick()
    }

    override fun onBannerExpanded(banner: MoPubView) {
        // nothing
    }
}
