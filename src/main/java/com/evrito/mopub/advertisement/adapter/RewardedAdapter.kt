/*
 * Drives MoPub's static rewarded-ad API for one ad unit and turns its callbacks into the base
 * adapter's lifecycle steps. The SDK holds one global listener, so each new adapter takes it over
 * when constructed, and every callback is ignored unless its ad unit id matches. A request clears
 * the reward flag and loads. A start opens and then starts. A completion sets the flag and reports
 * the amount. A close stops and then reports whether that view was rewarded.
 */
package com.evrito.mopub.advertisement.adapter

import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedAdListener
import com.mopub.mobileads.MoPubRewardedAds
import com.evrito.mopub.advertisement.AdFormat
import timber.log.Timber

internal class RewardedAdapter(adUnitId: String, lifetime: Long) : CommonFullScreenAdapter(adUnitId, lifetime),
    MoPubRewardedAdListener {

    /**
     * Set only by a completion callback and cleared by each request, so a close reports true only
     * when the current ad finished.
     */
    private var isRewarded: Boolean = false
    override val format = AdFormat.REWARDED_VIDEO

    private companion object {
        /** The adapter currently registered as the global rewarded listener. */
        private var activeListener: RewardedAdapter? = null
    }

    init {
        Timber.d("[MOPUB] adEvent $format CREATE sdk entity. adUnitId: $adUnitId")
        // Replaces whatever adapter was registered before, so only the most recently created
        // instance receives rewarded events.
        MoPubRewardedAds.setRewardedAdListener(this)
        activeListener = this
    }

    override fun doInvalidate() {
        super.doInvalidate()
        // Detaches the global listener so a discarded adapter no longer receives rewarded events,
        // unless a newer adapter has already taken it over.
        if (activeListener === this) {
            MoPubRewardedAds.setRewardedAdListener(null)
            activeListener = null
        }
    }

    override fun doRequest() {
        super.doRequest()
        isRewarded = false
        MoPubRewardedAds.loadRewardedAd(adUnitId)
    }

    override fun doShow(silent: Boolean): Boolean {
        super.doShow(silent)
        // Readiness is asked of the SDK itself. When nothing is loaded, a non-silent show reports
        // NO_FILL through doFailed, while a silent one just returns false.
        return if (isReady()) {
            MoPubRewardedAds.showRewardedAd(adUnitId)
            true
        } else {
            Timber.w("[MOPUB] adEvent no one loaded reward video for show")
            if (!silent) {
                doFailed(MoPubErrorCode.NO_FILL)
            }
            false
        }
    }

    override fun isReady(): Boolean = MoPubRewardedAds.hasRewardedAd(adUnitId)

    override fun onRewardedAdClicked(adUnitId: String) {
        if (this.adUnitId == adUnitId) {
            doClick()
        }
    }

    override fun onRewardedAdClosed(adUnitId: String) {
        if (this.adUnitId == adUnitId) {
            doStop()
            doClose(isRewarded)
        }
    }

    override fun onRewardedAdCompleted(adUnitIds: Set<String?>, reward: MoPubReward) {
        // Completion arrives with a set of ad unit ids rather than one, so membership is tested
        // instead of equality.
        if (adUnitIds.contains(adUnitId)){
            isRewarded = true
            doRewarded(reward.amount)
        }
    }

    override fun onRewardedAdLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
        if (this.adUnitId == adUnitId) {
            doFailed(errorCode)
        }
    }

    override fun onRewardedAdLoadSuccess(adUnitId: String) {
        if (this.adUnitId == adUnitId) {
            doLoaded()
        }
    }

    override fun onRewardedAdShowError(adUnitId: String, errorCode: MoPubErrorCode) {
        if (this.adUnitId == adUnitId) {
            doFailed(errorCode)
        }
    }

    override fun onRewardedAdStarted(adUnitId: String) {
        if (this.adUnitId == adUnitId) {
            doOpen()
            doStart()
        }
    }
}
