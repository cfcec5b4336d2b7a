/*
 * Declares the ad contract callers use. It inherits the AdPolicy limit and pacing checks and
 * ListenerHandler<AdListener> listener management, and adds SDK setup, interstitial, rewarded,
 * banner and readiness calls. In MopubAdManager, biddingInitialize is also where the manager
 * registers itself with the SDK, so it is called before any of the show calls.
 */
package app.ads.mopub

import android.app.Activity
import android.view.ViewGroup
import app.ads2.AdPolicy
import com.evrito.mopub.advertisement.AdFormat
import com.evrito.mopub.advertisement.BannerOrientation
import com.evrito.mopub.advertisement.BannerSize
import com.evrito.mopub.advertisement.adapter.AdReadyListener
import com.evrito.mopub.advertisement.listeners.ListenerHandler
import com.evrito.mopub.sdk.configuration.Configuration
import com.evrito.mopub.utils.AdListener
import reward.RewardInfo

interface MopubAdApi :
    AdPolicy,
    ListenerHandler<AdListener> {
    fun enableGDPR(enabled: Boolean)
    fun biddingInitialize(activity: Activity, configuration: Configuration, bannerOrientation: BannerOrientation)

    fun showInterstitial(show: Boolean = false, placement: String? = null, source: String? = null) : Boolean
    fun resetInterstitialAutoShow()

    // Rewarded API
    fun showRewarded(
        show: Boolean,
        info: RewardInfo?,
        position: Int?
    ): Boolean

    /**
     * Returns whether a reward is pending. Passing true also clears it, so the same reward is
     * reported only once.
     */
    fun consumeRewarded(consume: Boolean): Boolean

    // Banner api
    fun showBanner(
        container: ViewGroup,
        size: BannerSize,
        orientation: BannerOrientation,
    )

    fun hideBanner()

    fun isReady(
        format: AdFormat,
        timeout: Long,
        listener: AdReadyListener
    )

    fun isReady(format: AdFormat): Boolean

    fun isInitialize(): Boolean
}
