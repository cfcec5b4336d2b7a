/*
 * Persists QA-only toggles through the inherited putBoolean, getBoolean, putLong and getLong calls
 * of SharedPrefsStorage, in the store named "qa_prefs", and exposes them through the DebugSettings
 * contract. Each setter writes one key, and the matching getter reads that same key back, so a
 * value stays until it is overwritten. Every boolean reads as false when it was never written, so
 * a fresh install starts with all toggles off. The offer timer is the one setting spread over two
 * keys, a flag and a Long, which are written and read together as a Pair.
 */
package app.debugsettings

import android.content.Context
import com.rentania.mpuzzle.android.constansts.SharedPrefsStorage

class DebugPreferences(context: Context) :
    SharedPrefsStorage(context, "qa_prefs"), DebugSettings {

    /**
     * The string values are the persisted key names, so changing one makes previously stored
     * values unreadable and the getter falls back to its default. Each key is used by exactly one
     * setter and getter pair.
     */
    companion object {
        private const val KEY_IS_PREMIUM_ENABLED = "isPremiumEnabled"

        private const val KEY_SKIP_VIDEO_ADS = "isSkipVideoAds"

        private const val KEY_SUBSCRIPTION_DISCOUNT_ENABLED = "isSubscriptionDiscountEnabled"

        /**
         * The value is stored under the key "isQuickZenvaRioEnabled", and the quick ZenvaRio
         * accessors below read and write it through this constant.
         */
        private const val KEY_QUICK_ANTI_ADDICTION_ENABLED = "isQuickZenvaRioEnabled"

        private const val KEY_QUICK_IN_GAME_GIFT_ENABLED = "isQuickInGameGiftEnabled"

        private const val KEY_FAST_MISSION_COMPLETE_ENABLED = "isFastMissionCompleteEnabled"

        private const val KEY_DEBUG_OFFER_TIMER_ENABLED = "isDebugOfferTimerEnabled"

        private const val KEY_DEBUG_OFFER_TIMER_VALUE = "debugOfferTimerValue"

        private const val KEY_OFFERS_IGNORE_PURCHASES = "isOffersIgnorePurchases"

        private const val KEY_FORCE_MOPUB_TEST_CONFIG = "isForceMopubTestConfigEnabled"

        private const val KEY_EXACT_NOTIFICATIONS = "isExactNotificationsEnabled"
    }

    override fun setPremiumEnabled(enabled: Boolean) {
        putBoolean(KEY_IS_PREMIUM_ENABLED, enabled)
    }

    override fun isPremiumEnabled(): Boolean {
        return getBoolean(KEY_IS_PREMIUM_ENABLED, false)
    }

    override fun setSkipVideoAds(enabled: Boolean) {
        putBoolean(KEY_SKIP_VIDEO_ADS, enabled)
    }

    override fun isSkipVideoAds(): Boolean {
        return getBoolean(KEY_SKIP_VIDEO_ADS, false)
    }

    override fun setSubscriptionDiscountEnabled(enabled: Boolean) {
        putBoolean(KEY_SUBSCRIPTION_DISCOUNT_ENABLED, enabled)
    }

    override fun isSubscriptionDiscountEnabled(): Boolean {
        return getBoolean(KEY_SUBSCRIPTION_DISCOUNT_ENABLED, false)
    }

    override fun setQuickZenvaRioEnabled(enabled: Boolean) {
        putBoolean(KEY_QUICK_ANTI_ADDICTION_ENABLED, enabled)
    }

    override fun isQuickZenvaRioEnabled(): Boolean {
        return getBoolean(KEY_QUICK_ANTI_ADDICTION_ENABLED, false)
    }

    override fun setQuickInGameGiftEnabled(enabled: Boolean) {
        putBoolean(KEY_QUICK_IN_GAME_GIFT_ENABLED, enabled)
    }

    override fun isQuickInGameGiftEnabled(): Boolean {
        return getBoolean(KEY_QUICK_IN_GAME_GIFT_ENABLED, false)
    }

    override fun setFastMissionCompleteEnabled(enabled: Boolean) {
        putBoolean(KEY_FAST_MISSION_COMPLETE_ENABLED, enabled)
    }

    override fun isFastMissionCompleteEnabled(): Boolean {
        return getBoolean(KEY_FAST_MISSION_COMPLETE_ENABLED, false)
    }

    /**
     * Stores the flag and the number under two separate keys, first the flag and then the number,
     * so the number is kept even when the flag is set to false.
     */
    override fun setDebugOfferTimer(value: Pair<Boolean, Long>) {
        putBoolean(KEY_DEBUG_OFFER_TIMER_ENABLED, value.first)
        putLong(KEY_DEBUG_OFFER_TIMER_VALUE, value.second)
    }

    /**
     * Each half falls back on its own default: with nothing stored this returns (false, 300), and
     * if only the flag was ever written the number is still 300.
     */
    override fun getDebugOfferTimer(): Pair<Boolean, Long> {
        return Pair(
            first = getBoolean(KEY_DEBUG_OFFER_TIMER_ENABLED, false),
            second = getLong(KEY_DEBUG_OFFER_TIMER_VALUE, 300L),
        )
    }

    override fun setOffersIgnorePurchases(enabled: Boolean) {
        putBoolean(KEY_OFFERS_IGNORE_PURCHASES, enabled)
    }

    override fun isOffersIgnorePurchases(): Boolean {
        return getBoolean(KEY_OFFERS_IGNORE_PURCHASES, false)
    }

    override fun setForceMopubTestConfigEnabled(enabled: Boolean) {
        putBoolean(KEY_FORCE_MOPUB_TEST_CONFIG, enabled)
    }

    override fun isForceMopubTestConfigEnabled(): Boolean {
        return getBoolean(KEY_FORCE_MOPUB_TEST_CONFIG, false)
    }

    override fun setExactNotificationsEnabled(enabled: Boolean) {
        putBoolean(KEY_EXACT_NOTIFICATIONS, enabled)
    }

    override fun isExactNotificationsEnabled(): Boolean {
        return getBoolean(KEY_EXACT_NOTIFICATIONS, false)
    }
}
