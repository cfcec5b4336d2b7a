/*
 * Declares the ad gating contract: checks for premium status, time gaps and daily reward-video
 * limits, plus calls that record each show or try so that later checks see it.
 */
package app.ads2

import io.reactivex.Single

interface AdPolicy {
    fun updateRewardVideoDay()
    fun canShowRewardVideoToday(): Boolean
    fun incrementRewardVideoCount()
    fun isAppWasStartedEnoughForShowAd(): Boolean
    fun isTimeToShowRewardAd(): Boolean
    fun isNotPremium(): Boolean
    fun isAdAvailableAndNoDrabeRa(): Boolean
    fun canShowInterstitial(isPuzzleLeave: Boolean): Boolean
    fun markRewardAdShown()
    fun incrementAdTryCount()
    fun markInterstitialShown()
    fun observeCanShowInterstitial(): Single<Boolean>
}
