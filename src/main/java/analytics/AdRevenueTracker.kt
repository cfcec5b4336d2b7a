/*
 * Singleton that sends app events to Firebase Analytics, each public method building a Bundle of
 * parameters and logging it under a fixed event name. init must run before any other call, because
 * every method reads the lateinit mFirebaseAnalytics and would throw
 * UninitializedPropertyAccessException otherwise. Currency events share createCurrencyBundle,
 * while level start and end share createLevelBundle, to which level_start adds two extra keys.
 */
package analytics

import android.content.Context
import android.os.Bundle
import api.request.DeviceKeyStore
import app.puzzle.mapping.PuzzleType
import com.rentania.mpuzzle.android.game.fragments.product.PriceType
import com.rentania.utils.ResourceUtils
import com.google.firebase.analytics.FirebaseAnalytics
import difficulty.Difficulty

object AdRevenueTracker{
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    fun init(context: Context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // The user id comes from DeviceKeyStore's marketKey, looked up through the ResourceUtils
        // context rather than the context passed in.
        mFirebaseAnalytics.setUserId(DeviceKeyStore.getInstance(ResourceUtils.getInstance().context).marketKey)
        // Firebase takes this duration in milliseconds, so 1000L is one second.
        mFirebaseAnalytics.setSessionTimeoutDuration(1000L)
    }

    /**
     * Also depends on init having run first.
     */
    fun setCollectionEnabled(enabled: Boolean) {
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
    }

    fun logAdImpression(
        adPlatform: String,
        adSource: String?,
        adFormat: String?,
        adUnitName: String?,
        value: Double?,
        currency: String?,
        precision: String?
    ) {
        val bundle = Bundle().apply {
            putString("ad_platform", adPlatform)
            putString("ad_source", adSource)
            putString("ad_format", adFormat)
            putString("ad_unit_name", adUnitName)
            // A null value is stored as 0.0, so "value" is always present as a double, while the
            // nullable strings are put even when null.
            putDouble("value", value ?: 0.0)
            putString("currency", currency)
            putString("precision", precision)
        }
        // The same bundle is logged twice, once under the standard ad_impression name and once as
        // custom_ad_impression.
        mFirebaseAnalytics.logEvent("ad_impression", bundle)
        mFirebaseAnalytics.logEvent("custom_ad_impression", bundle)
    }



    fun logEarnVirtualCurrency(name: String, value: Int, total: Int) {
        // No item name is passed, so the earn event has no item_name key.
        mFirebaseAnalytics.logEvent("earn_virtual_currency", createCurrencyBundle(name, value, total, null))
    }

    fun logSpendVirtualCurrency(name: String, value: Int, item: String, total: Int) {
        mFirebaseAnalytics.logEvent("spend_virtual_currency", createCurrencyBundle(name, value, total, item))
    }


    fun logShare(method: String) {
        val bundle = Bundle().apply { putString("method", method)}
        mFirebaseAnalytics.logEvent("share", bundle)
    }

    fun logLevelUp(level: Int) {
        val bundle = Bundle().apply {putInt("level", level)}
        mFirebaseAnalytics.logEvent("level_up", bundle)
    }


    fun logSelectContent(
        id: String,
        fromLocation: String?,
        priceType: PriceType,
        tag: String?
    ) {
        val bundle = Bundle().apply {
            putString("item_id", id)
            putString("FromLocation", fromLocation)
            putString("PriceType", priceType.toString())
            // Tag is added only when non-null, unlike FromLocation, which is put even if null.
            tag?.let{ putString("Tag", it) }
        }

        mFirebaseAnalytics.logEvent("select_content", bundle)
    }



    fun logAddToWishlist(packageId: String) {
        val bundle = Bundle().apply {
            putString("item_id", packageId)
        }

        mFirebaseAnalytics.logEvent("add_to_wishlist", bundle)
    }

    fun logLevelStart(
        packageId: String,
        puzzleId: String,
        typePuzzle: PuzzleType,
        background: String,
        difficultyLevel: Difficulty,
        rotating: Boolean,
        birdView: Boolean,
        sectorSchemeType: String,
        difficulty: Boolean,
    ) {
        val bundle = createLevelBundle(
            packageId = packageId,
            puzzleId = puzzleId,
            typePuzzle = typePuzzle,
            difficultyLevel = difficultyLevel,
            rotating = rotating,
            birdView = birdView,
            sectorType = sectorSchemeType
        ).apply {
            putString("Background", background)
            // The WithVideo key takes the value of the parameter named difficulty, not
            // difficultyLevel.
            putBoolean("WithVideo", difficulty)
        }

        mFirebaseAnalytics.logEvent("level_start", bundle)
    }

    fun logLevelEnd(
        packageId: String,
        puzzleId: String,
        typePuzzle: PuzzleType,
        difficultyLevel: Difficulty,
        rotating: Boolean,
        birdView: Boolean,
        sectorSchemeType: String
    ) {
        val bundle = createLevelBundle(
            packageId = packageId,
            puzzleId = puzzleId,
            typePuzzle = typePuzzle,
            difficultyLevel = difficultyLevel,
            rotating = rotating,
            birdView = birdView,
            sectorType = sectorSchemeType
        )

        mFirebaseAnalytics.logEvent("level_end", bundle)
    }

    /**
     * Keys: virtual_currency_name, value and Total, plus item_name only when itemName is non-null
     * (the spend path).
     */
    private fun createCurrencyBundle(
        virtualCurrencyName: String,
        value: Int,
        total: Int,
        itemName: String?
    ): Bundle {
        return Bundle().apply {
            putString("virtual_currency_name", virtualCurrencyName)
            putInt("value", value)
            putInt("Total", total)

            itemName?.let { putString("item_name", it) }
        }
    }
    private fun createLevelBundle(
        packageId: String,
        puzzleId: String,
        typePuzzle: PuzzleType,
        difficultyLevel: Difficulty,
        rotating: Boolean,
        birdView: Boolean,
        sectorType: String
    ): Bundle {
        return Bundle().apply {
            // Joins the two ids with an underscore, e.g. packageId "p1" and puzzleId "42" give
            // "p1_42".
            putString("level_name", "${packageId}_$puzzleId")
            putString("TypeOfPuzzle", typePuzzle.toString())
            // Difficulty is sent as the level's piece count, an Int, not its name.
            putInt("Difficulty", difficultyLevel.pieceCount)
            // The two booleans are turned into strings by BillingSystem before sending.
            putString("Rotation", BillingSystem.getRotationValue(rotating))
            putString("PuzzleStatus", BillingSystem.getPuzzleStatusValue(birdView))
            putString("ScaleType", sectorType)
        }
    }
}
