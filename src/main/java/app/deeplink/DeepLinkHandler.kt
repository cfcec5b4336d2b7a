/*
 * Turns one parsed deep link into a navigation plan: two stack flags, an optional fragment class
 * and the intent actions to pass on. resolve defers resolveAction into a Maybe, and resolveAction
 * switches on the link's action string. Some branches read the URI's last path segment as a
 * parameter, and others depend on campaign or collect-event state. Unsupported or malformed links
 * throw IntentException. Every successful branch sets isAddToStack false and sets isClearStack
 * true, except the campaign branch, which sets both flags false and gives no fragment class.
 */
package app.deeplink

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory
import com.rentania.mpuzzle.android.activities.navigation.intent.IntentException
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.BackIntentAction
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.CampaignIntentAction
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.CollectEventIntentAction
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.DailyIntentAction
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.ObviRiaIntentAction
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.MessageIntentAction
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.PlaceProductIntentAction
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.ResetNavigationIntentAction
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.TimestampIntentAction
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter
import com.rentania.mpuzzle.android.game.fragments.product.ProductFragment
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryFragment
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListFragment
import intent.DeepLink
import campaign.CampaignManager
import io.reactivex.Maybe

/**
 * The constructor receives everything it uses. The only value read from outside is deepLink,
 * through its action and uri.
 */
class DeepLinkHandler(
    private val deepLink: DeepLink,
    private val activity: FragmentLikeActivity,
    private val navigationListener: AppNavigator,
    private val collectEventManager: CollectEventController,
    private val campaignManager: CampaignManager,
    private val dailyRouter: DailyRouter,
    private val transactionParamsProvider: PopupParamsFactory
) : DeepLinkSource {

    /**
     * Resolution is deferred into Maybe.fromCallable, so the checks run only when the result is used, and an
     * IntentException ends up there instead of being thrown here.
     */
    override fun resolve(): Maybe<DeepLinkIntentResult> {
        // resolveAction never returns null, so this Maybe ends either with one success or with an
        // error, never empty.
        return Maybe.fromCallable {
            resolveAction()
        }
    }

    /**
     * Each branch either builds a DeepLinkIntentResult or throws. A non-numeric or malformed
     * parameter ends the link in the same way as an unknown action.
     */
    @Throws(IntentException::class)
    private fun resolveAction(): DeepLinkIntentResult {
        // The action is read once into a local value, and the campaign branch compares campaign
        // names against this same value.
        val action = deepLink.action
        return when (action) {
            // Campaign links resolve to the campaign with the same name
            "marvel",
            "frozen",
            "disney" -> {
                // The first campaign whose name equals the action is used. If none matches, for
                // example "frozen" with no campaign of that name, the link fails as inaccessible.
                campaignManager.campaigns.find { it.name == action }?.let { campaign ->
                    DeepLinkIntentResult(
                        false,
                        false,
                        null,
                        CampaignIntentAction(campaign)
                    )
                } ?: throw IntentException("Inaccessible deep link: $action")
            }

            "bonuspack" -> {
                // The pack id is the last path segment, so a path ending in /abc gives "abc". If
                // there is no segment, the link is rejected.
                val packId = deepLink.uri.lastPathSegment
                    ?: throw IntentException("Incorrect deep link: bonuspack")
                // Navigation is reset, the activity's pack selector class is the target, and the
                // reset action is passed before the ObviRia action for this pack.
                DeepLinkIntentResult(
                    true,
                    false,
                    activity.getPackageSelectorFragmentClass(),
                    ResetNavigationIntentAction(navigationListener),
                    ObviRiaIntentAction(packId, activity, navigationListener)
                )
            }

            "promo" -> {
                val code = deepLink.uri.lastPathSegment
                    ?: throw IntentException("Incorrect deep link: promo")
                // The check is case-sensitive, so "MJP10" passes and "mjp10" throws.
                if (code.startsWith("MJP")) {
                    // The category argument is -1 and the code is passed along. The shopcategory
                    // branch passes the reverse, a number with a null code.
                    DeepLinkIntentResult(
                        true,
                        false,
                        ShopCategoryFragment::class.java,
                        ResetNavigationIntentAction(navigationListener),
                        MessageIntentAction(-1, code, navigationListener)
                    )
                } else {
                    throw IntentException("Incorrect deep link: promo")
                }
            }

            "shop" -> DeepLinkIntentResult(
                true,
                false,
                ShopListFragment::class.java,
                ResetNavigationIntentAction(navigationListener),
                BackIntentAction(navigationListener)
            )

            "photo" -> DeepLinkIntentResult(
                true,
                false,
                activity.getPackageSelectorFragmentClass(),
                TimestampIntentAction(-1L, false, navigationListener)
            )

            "myCollection" -> DeepLinkIntentResult(
                true,
                false,
                activity.getPackageSelectorFragmentClass(),
                ResetNavigationIntentAction(navigationListener)
            )

            "feed" -> throw IntentException("Inaccessible deep link: feed")
            "coins" -> throw IntentException("Inaccessible deep link: coins")
            "eventPopup" -> {
                // The event popup is only reachable once the collect event reports that it is
                // completed. Before that, the link throws.
                if (!collectEventManager.isCompleted()) {
                    throw IntentException("Inaccessible deep link: eventPopup")
                } else {
                    DeepLinkIntentResult(
                        true,
                        false,
                        activity.getPackageSelectorFragmentClass(),
                        ResetNavigationIntentAction(navigationListener),
                        CollectEventIntentAction(activity, navigationListener)
                    )
                }
            }

            "shopcategory" -> {
                val category = deepLink.uri.lastPathSegment
                    ?: throw IntentException("Incorrect deep link: shopcategory")
                // Only digits are accepted, so "12" becomes category 12 and "12a" throws. A digit
                // string beyond Int range makes toInt throw NumberFormatException instead, and
                // that also ends the Maybe with an error.
                if (category.matches("^\\d*$".toRegex())) {
                    DeepLinkIntentResult(
                        true,
                        false,
                        ShopCategoryFragment::class.java,
                        ResetNavigationIntentAction(navigationListener),
                        MessageIntentAction(category.toInt(), null, navigationListener)
                    )
                } else {
                    throw IntentException("Incorrect deep link: shopcategory")
                }
            }

            "shoppack" -> {
                // The pack id is taken the same way as for bonuspack, and the product screen
                // receives it together with the fixed string "DeepLink".
                val packId = deepLink.uri.lastPathSegment
                    ?: throw IntentException("Incorrect deep link: shoppack")
                DeepLinkIntentResult(
                    true,
                    false,
                    ProductFragment::class.java,
                    ResetNavigationIntentAction(navigationListener),
                    PlaceProductIntentAction(packId, "DeepLink", navigationListener)
                )
            }

            "365" -> DeepLinkIntentResult(
                true,
                false,
                DailyFragment::class.java,
                ResetNavigationIntentAction(navigationListener),
                DailyIntentAction(null, dailyRouter)
            )
            else -> throw IntentException("Unknown deep link")
        }
    }

    companion object {
    }
}
