/*
 * Declares the typed contract that DebugPreferences implements, with one setter and one getter per
 * debug toggle and the offer timer carried as a Pair of an on/off flag and a Long value.
 */
package app.debugsettings

/**
 * Typed debug preferences contract.
 */
interface DebugSettings {

    fun setPremiumEnabled(enabled: Boolean)
    fun isPremiumEnabled(): Boolean

    fun setSkipVideoAds(enabled: Boolean)
    fun isSkipVideoAds(): Boolean

    fun setSubscriptionDiscountEnabled(enabled: Boolean)
    fun isSubscriptionDiscountEnabled(): Boolean

    fun setQuickZenvaRioEnabled(enabled: Boolean)
    fun isQuickZenvaRioEnabled(): Boolean

    fun setQuickInGameGiftEnabled(enabled: Boolean)
    fun isQuickInGameGiftEnabled(): Boolean

    fun setFastMissionCompleteEnabled(enabled: Boolean)
    fun isFastMissionCompleteEnabled(): Boolean

    /**
     * The Boolean is the on/off flag and the Long is its value, and DebugPreferences returns 300
     * for the value when none has been set.
     */
    fun setDebugOfferTimer(value: Pair<Boolean, Long>)
    fun getDebugOfferTimer(): Pair<Boolean, Long>

    fun setOffersIgnorePurchases(enabled: Boolean)
    fun isOffersIgnorePurchases(): Boolean

    fun setForceMopubTestConfigEnabled(enabled: Boolean)
    fun isForceMopubTestConfigEnabled(): Boolean

    fun setExactNotificationsEnabled(enabled: Boolean)
    fun isExactNotificationsEnabled(): Boolean
}
