package com.evrito.mopub.sdk

import android.app.Activity
import android.view.ViewGroup
import com.evrito.mopub.advertisement.AdFormat
import com.evrito.mopub.advertisement.BannerOrientation
import com.evrito.mopub.advertisement.BannerSize
import com.evrito.mopub.advertisement.adapter.AdReadyListener
import com.evrito.mopub.advertisement.listeners.ListenerHandler
import com.evrito.mopub.sdk.configuration.Configuration
import com.evrito.mopub.utils.AdListener

/**
 * Mopub sdk interface for show ads
 *
 */
interface MopubSdk : ListenerHandler<AdListener> {

    /**
     *  Initialize and configure SDK
     *
     *  activity - activity for initialization
     *  config - sdk configuration instance
     *  bannerOrientation - orientation for banner groups (applying to all banner ads)
     *
     */
    fun initialize(activity: Activity, config: Configuration, bannerOrientation: BannerOrientation)

    /**
     *  Initialize and configure and try request SDK
     *
     *   activity - activity for initialization
     *  config - sdk configuration instance
     *
     */
    fun biddingInitialize(activity: Activity, config: Configuration, bannerOrientation: BannerOrientation)

    /**
     * Invalidate ALL adapters.
     * Calling this method requires new initialization
     */
    fun invalidate()

    /**
     * Check if SDK initialized
     *
     * @return if SDK initialized or not
     */
    val isInitialize: Boolean

    /**
     * Test if format ready to display
     *
     * @return
     */
    fun isReady(format: AdFormat): Boolean

    /**
     * Checking of readiness of the advertisement unit
     *
     * @param format - test ad format
     * @param timeout - waiting of request of ad unit
     * @param listener - result listener with requested delay
     */
    fun isReady(format: AdFormat, timeout: Long, listener: AdReadyListener)

    /**
     * Show full screen unit
     *
     * @param silently - ignore all errors (notification, listeners)
     * @return success of operation
     */
    fun showInterstitial(silently: Boolean = false): Boolean

    /**
     * Show rewarded video
     *
     * @param silently - ignore all errors (notification, listeners)
     * @return success of operation
     */
    fun showRewarded(silently: Boolean = false): Boolean

    /**
     * Show known banner instance
     *
     * @param container - with him will be add view (if success operation)
     * @param size - format of banner (large, small etc)
     * @param orientation - listed position
     */
    fun showBanner(container: ViewGroup, size: BannerSize, orientation: BannerOrientation)

    /**
     * Hide any banner in area
     */
    fun hideBanner()

    /**
     * Resets interstitial auto-show state.
     */
    fun resetInterstitialAutoShow()

    /**
     * Resets rewarded auto-show state.
     */
    fun resetRewardedAutoShow()

    /**
     * Enables or disables GDPR handling for the SDK.
     */
    fun enableGDPR(enable: Boolean)
}
