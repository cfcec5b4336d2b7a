/*
 * Implements MopubAdApi by forwarding pacing and limit checks to the injected AdPolicy, and ad
 * display, readiness and listener management to MopubSdk. It also acts as SDK and adapter
 * listener, turning ad callbacks into analytics events, pacing records and reward state.
 * biddingInitialize registers this manager with the SDK before initializing it. The show calls
 * stash placement data that the later open, close and reward callbacks read and clear. The
 * rewarded flag is raised by onAdRewarded and handed out through consumeRewarded. Impression
 * callbacks send revenue data to two trackers.
 */
package app.ads.mopub

import android.app.Activity
import android.view.ViewGroup
import analytics.AdEventTracker
import analytics.AdPlacementMapper
import analytics.AdPlacementType
import analytics.AdRevenueTracker
import analytics.GameAnalytics
import app.ads2.AdPolicy
import com.rentania.utils.ResourceUtils
import com.rentania.utils.ad.inga.IngaTracker
import com.mopub.network.ImpressionData
import com.evrito.mopub.advertisement.AdFormat
import com.evrito.mopub.advertisement.BannerOrientation
import com.evrito.mopub.advertisement.BannerSize
import com.evrito.mopub.advertisement.adapter.AdAdapter
import com.evrito.mopub.advertisement.adapter.AdReadyListener
import com.evrito.mopub.advertisement.listeners.AdAdapterListener
import com.evrito.mopub.sdk.ErrorCode
import com.evrito.mopub.sdk.MopubSdk
import com.evrito.mopub.sdk.SdkAdListener
import com.evrito.mopub.sdk.configuration.Configuration
import com.evrito.mopub.utils.AdListener
import placement.InterstitialPlacement
import reward.RewardInfo
import placement.RewardedPlacement
import social.NoOpAnalytics
import timber.log.Timber
import io.reactivex.Single

class MopubAdManager(
    private val sdk: MopubSdk,
    private val settings: AdPolicy,
    private val ingaAnalytics: IngaTracker
) :
    MopubAdApi,
    SdkAdListener,
    AdAdapterListener {

    /**
     * Pending reward flag. onAdRewarded sets it, and it is cleared when a rewarded video opens or
     * when consumeRewarded(true) reads it.
     */
    private var rewarded = false
    /**
     * Placement of the last showRewarded call. onAdRewarded reads and clears it; otherwise the
     * next showRewarded overwrites it.
     */
    private var rewardInfo: RewardedPlacement? = null
    /**
     * Placement of the last showInterstitial call, reported and cleared when an interstitial
     * closes.
     */
    private var interstitialInfo: InterstitialPlacement? = null

    // AdPolicy
    override fun incrementAdTryCount() = settings.incrementAdTryCount()

    /**
     * This and the other AdPolicy members forward unchanged to settings, so pacing and limits are
     * kept there. The callbacks below call them to record shows.
     */
    override fun isAppWasStartedEnoughForShowAd(): Boolean = settings.isAppWasStartedEnoughForShowAd()

    override fun observeCanShowInterstitial(): Single<Boolean> = settings.observeCanShowInterstitial()

    override fun canShowInterstitial(interval: Boolean): Boolean = settings.canShowInterstitial(interval)

    override fun markInterstitialShown(): Unit = settings.markInterstitialShown()

    override fun isTimeToShowRewardAd(): Boolean = settings.isTimeToShowRewardAd()

    override fun isAdAvailableAndNoDrabeRa(): Boolean = settings.isAdAvailableAndNoDrabeRa()

    override fun isNotPremium(): Boolean = settings.isNotPremium()

    override fun updateRewardVideoDay() = settings.updateRewardVideoDay()

    override fun canShowRewardVideoToday(): Boolean = settings.canShowRewardVideoToday()

    override fun incrementRewardVideoCount() = settings.incrementRewardVideoCount()

    override fun markRewardAdShown() = settings.markRewardAdShown()

    // AdApi
    override fun biddingInitialize(
        activity: Activity,
        configuration: Configuration,
        bannerOrientation: BannerOrientation
    ) {
        Timber.i("[MOPUB] biddingInitialize $configuration")
        // Registering before initializing means any callback the SDK raises during initialization
        // already reaches this manager.
        sdk.addListener(this)
        sdk.biddingInitialize(activity, configuration, bannerOrientation)
    }

    override fun isInitialize(): Boolean = sdk.isInitialize

    override fun enableGDPR(enabled: Boolean) = sdk.enableGDPR(enabled)

    override fun isReady(format: AdFormat): Boolean = sdk.isReady(format)

    override fun isReady(format: AdFormat, timeout: Long, listener: AdReadyListener) =
        sdk.isReady(format, timeout, listener)

    // Interstitial
    override fun showInterstitial(show: Boolean, placement: String?, source: String?): Boolean {
        // The placement is stored even when nothing is shown, and the next interstitial close
        // reports whatever was stored last.
        interstitialInfo = InterstitialPlacement(placement, source)
        return sdk.showInterstitial(show)
    }

    override fun resetInterstitialAutoShow() = sdk.resetInterstitialAutoShow()

    // Rewarded
    override fun showRewarded(show: Boolean, info: RewardInfo?, position: Int?): Boolean {
        // A null position is stored as -1; for example, showRewarded(true, info, null) keeps
        // RewardedPlacement(info, -1).
        this.rewardInfo = RewardedPlacement(info, position ?: -1)
        info?.let { GameAnalytics.getInstance().adWatched(AdPlacementMapper.map(it)) }
        // Both reward counters are updated before the SDK call, so an attempt counts even when
        // showRewarded returns false.
        incrementRewardVideoCount()
        updateRewardVideoDay()
        return sdk.showRewarded(show)
    }

    /**
     * Example: after onAdRewarded, consumeRewarded(false) returns true and keeps the flag.
     * consumeRewarded(true) then returns true and clears it, and any later call returns false
     * until another reward.
     */
    override fun consumeRewarded(consume: Boolean): Boolean {
        val re = rewarded
        if (consume) {
            rewarded = false
        }
        return re
    }

    // Banner
    override fun showBanner(
        container: ViewGroup,
        size: BannerSize,
        orientation: BannerOrientation
    ) {
        sdk.showBanner(container, size, orientation)
    }

    override fun hideBanner() = sdk.hideBanner()

    // Listeners
    override val listeners: List<AdListener>
        get() = sdk.listeners

    override fun addListener(listener: AdListener) = sdk.addListener(listener)

    override fun removeListener(listener: AdListener) = sdk.removeListener(listener)

    override fun removeAllListeners() = sdk.removeAllListeners()

    // AdAdapterListener
    override fun onAdLoaded(adapter: AdAdapter) {
    }

    override fun onAdFailed(adapter: AdAdapter, error: String) {
    }

    // Logic
    override fun onAdClick(adapter: AdAdapter){
        when (adapter.format) {
            AdFormat.REWARDED_VIDEO -> {
                NoOpAnalytics.getInstance().trackAdEvent("MoPub", AdPlacementType.REWARDED)
            }
            AdFormat.INTERSTITIAL -> {
                NoOpAnalytics.getInstance().trackAdEvent("MoPub", AdPlacementType.INTERSTITIAL)
            }
            // Banner and native clicks also record an interstitial as shown through the policy
            // before the click is tracked.
            AdFormat.BANNER, AdFormat.NATIVE -> {
                markInterstitialShown()
                NoOpAnalytics.getInstance().trackAdEvent("MoPub", AdPlacementType.BANNER)
            }
            else -> {}
        }
    }

    override fun onAdClose(adapter: AdAdapter, success: Boolean) {
        when (adapter.format) {
            AdFormat.INTERSTITIAL -> {
                // A close is tracked twice: first without placement info, then with the stored
                // placement.
                AdEventTracker.track(
                    ResourceUtils.getInstance().context,
                    "MoPub",
                    AdPlacementType.INTERSTITIAL,
                    null)
                markInterstitialShown()
                // Without a preceding showInterstitial, the close is reported with an empty
                // placement.
                val placement =
                    interstitialInfo ?: InterstitialPlacement("", "")
                GameAnalytics.getInstance()
                    .interstitialShown(placement)
                AdEventTracker.track(
                    ResourceUtils.getInstance().context,
                    "MoPub",
                    AdPlacementType.INTERSTITIAL,
                    placement.getInfo()
                )
                // Cleared so that a later close without its own showInterstitial falls back to the
                // empty placement instead of reusing this one.
                interstitialInfo = null
            }
            else -> {}
        }
    }

    override fun onAdRequest(adapter: AdAdapter) {
    }

    override fun onAdOpen(adapter: AdAdapter) {
        when (adapter.format) {
            AdFormat.REWARDED_VIDEO -> {
                // Opening a new rewarded video drops any reward that was never consumed, so it
                // cannot be credited to this ad.
                rewarded = false
            }
            AdFormat.INTERSTITIAL -> {
                // Interstitials are recorded as shown on open and again on close.
                markInterstitialShown()
            }
            AdFormat.BANNER, AdFormat.NATIVE -> {
                AdEventTracker.track(
                    ResourceUtils.getInstance().context,
                    "MoPub",
                    AdPlacementType.BANNER,
                    null
                )
            }
            else -> {}
        }
    }

    override fun onAdRewarded(adapter: AdAdapter, amount: Int) {
        // A reward records both an interstitial and a reward ad as shown.
        markInterstitialShown()
        markRewardAdShown()
        // Reward analytics are sent only when showRewarded stored a placement first.
        rewardInfo?.let {
            AdEventTracker.track(
                ResourceUtils.getInstance().context,
                "MoPub",
                AdPlacementType.REWARDED,
                AdPlacementMapper.map(it.getInfo())
            )
        }
        rewardInfo = null
        // Set last; the caller learns of the reward by polling consumeRewarded.
        rewarded = true
    }

    // SdkAdListener
    override fun onSdkError(errorCode: ErrorCode) {
    }

    override fun onSdkInitializationFailed(errorCode: ErrorCode) {
    }

    override fun onSdkInitializationSuccess(networks: List<String>) {
    }

    override fun onSdkImpression(data: ImpressionData) {
        val precision = data.precision
        // optJSONObject yields null when demand_partner_data is absent, and the safe call then
        // leaves cpmEncrypted null.
        val json = data.jsonRepresentation.optJSONObject("demand_partner_data")
        val cpmEncrypted = json?.optString("encrypted_cpm")

        ingaAnalytics.trackEvent(
            data.adUnitName,
            data.adUnitFormat,
            data.networkName,
            data.currency,
            data.publisherRevenue,
            precision,
            cpmEncrypted
        )

        // The same impression also goes to AdRevenueTracker, which receives no encrypted CPM.
        AdRevenueTracker.logAdImpression(
            "MoPub",
            data.networkName,
            data.adUnitFormat,
            data.adUnitName,
            data.publisherRevenue,
            data.currency,
            precision
        )
    }
}
