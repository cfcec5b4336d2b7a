/*
 * Decides whether interstitial and reward ads may show by combining VIP status, signed data
 * validity, a tutorial puzzle count, and counters and timestamps kept in the "ad_prefs"
 * preferences. The mark and increment methods write those counters and times, and the checks read
 * them back. Callers must record each show or try, or the cooldowns and limits never take effect.
 */
package app.ads2

import app.config2.PackageSource
import app.drabera.SignedDataStore
import vip.VipAccountStorage
import com.rentania.mpuzzle.android.constansts.SharedPrefsStorage
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.ResourceUtils
import com.rentania.utils.TimeUtils
import io.reactivex.Single
import java.util.Calendar
import java.util.concurrent.TimeUnit

class AdPolicyImpl(private val dbPackagesRepository: PackagesRepository,
                   private val drabeRaStorage: SignedDataStore): AdPolicy {

    private val prefs = SharedPrefsStorage(ResourceUtils.getInstance().context, "ad_prefs")

    override fun isNotPremium(): Boolean {
        return !VipAccountStorage.getInstance().isVip()
    }

    override fun isAdAvailableAndNoDrabeRa() = isNotPremium() && isNotDrabeRa()

    private fun isNotDrabeRa() = !drabeRaStorage.isSignedDataValid()

    /**
     * && binds tighter than ||, so leaving a puzzle only needs a non-premium user, while other
     * cases also need invalid signed data; e.g. a non-premium user with valid signed data gets
     * true on leave and false otherwise.
     */
    override fun canShowInterstitial(isPuzzleLeave: Boolean): Boolean =
        isPuzzleLeave && isNotPremium() || isAdAvailableAndNoDrabeRa()

    override fun incrementAdTryCount() = prefs.putInt2(AD_TRY_SHOW_NUM, getAdTryShowCount() + 1)

    /**
     * True only after incrementAdTryCount has run at least five times.
     */
    override fun isAppWasStartedEnoughForShowAd(): Boolean = getAdTryShowCount() >= 5

    private fun isEnoughPuzzlesForShowAd() =
        dbPackagesRepository.countPuzzlesBySources(PackageSource.TUTORIAL) >= 1

    /**
     * The lambda runs on each subscription, so prefs and the database are read at subscribe time.
     * It needs one minute since markInterstitialShown, plus either five tries or at least one
     * tutorial puzzle.
     */
    override fun observeCanShowInterstitial(): Single<Boolean> =
        Single.create { e -> e.onSuccess(isTimeToShowInterAd() && isAdAvailableAndNoDrabeRa() &&
                                (isAppWasStartedEnoughForShowAd() || isEnoughPuzzlesForShowAd() )) }

    override fun markInterstitialShown() = prefs.putLong2(AD_TRY_AD_TIME, System.currentTimeMillis())

    override fun markRewardAdShown() = prefs.putLong2(REWARD_AD_TRY_AD_TIME, System.currentTimeMillis())

    fun isTimeToShowInterAd(): Boolean {
        val delta = TimeUnit.MINUTES.toMillis(1)
        // A stored 0 means no interstitial was ever marked, so the first check passes with no
        // cooldown.
        return getLastAdTryTime() == 0L || TimeUtils.isExpired(getLastAdTryTime(), delta)
    }

    override fun isTimeToShowRewardAd(): Boolean {
        val delta = TimeUnit.MINUTES.toMillis(1)
        return getLastRewardAdTryTime() == 0L || TimeUtils.isExpired(getLastRewardAdTryTime(), delta)
    }

    override fun canShowRewardVideoToday(): Boolean {
        val savedDay = prefs.getInt(SAVE_DAY, -1)
        val today = TimeUtils.getDayOfMonth()
        // A new day lifts the limit; e.g. saved day 5, today 5 and 50 shown gives false, while
        // today 6 gives true.
        return isNotPremium() && (savedDay != today || getRewardVideoShownToday() < 50)
    }

    fun getRewardVideoShownCount() = prefs.getInt(SHOW_REWARD_VIDEO, 0)

    private fun getAdTryShowCount() = prefs.getInt(AD_TRY_SHOW_NUM, 0)

    private fun getLastRewardAdTryTime() = prefs.getLong(REWARD_AD_TRY_AD_TIME, 0)

    private fun getLastAdTryTime() = prefs.getLong(AD_TRY_AD_TIME, 0)

    fun getRewardVideoShownToday() = prefs.getInt(SHOW_REWARD_VIDEO_TODAY, 0)

    override fun incrementRewardVideoCount() = prefs.putInt2(SHOW_REWARD_VIDEO, getRewardVideoShownCount() + 1)

    override fun updateRewardVideoDay() {
        val savedDay = prefs.getInt(SAVE_DAY, -1)
        var viewsCount = getRewardVideoShownToday()
        val currentDay = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        // Only the day of month is stored: on the same day the count grows, e.g. 3 becomes 4, and
        // on any other day it restarts at 1.
        if (currentDay == savedDay) {
            viewsCount++
        } else {
            viewsCount = 1
        }
        prefs.putInt2(SHOW_REWARD_VIDEO_TODAY, viewsCount)
        prefs.putInt2(SAVE_DAY, currentDay)
    }

    companion object {
        private const val SAVE_DAY = "save_day"
        private const val SHOW_REWARD_VIDEO_TODAY = "show_reward_video_today"
        private const val SHOW_REWARD_VIDEO = "show_reward_video"
        private const val AD_TRY_AD_TIME = "ad_try_ad_time"
        private const val AD_TRY_SHOW_NUM = "ad_try_show_num"
        private const val REWARD_AD_TRY_AD_TIME = "reward_ad_try_ad_time"
    }

}
