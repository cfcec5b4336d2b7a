/*
 * Turns a server push-notification intent into a deep-link result, choosing the action by the
 * runtime type of the notification info. Products, shop categories and ObviRia infos each give a
 * reset followed by one type-specific action. The activity is needed only for the ObviRia branch,
 * and the navigator is shared by every action that is built.
 */
package app.deeplink

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.ObviRiaIntentAction
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.MessageIntentAction
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.PlaceProductIntentAction
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.ResetNavigationIntentAction
import intent.ObviRiaNotificationInfo
import intent.Product
import intent.ServerNotificationIntent
import intent.ShopCategoryNotificationInfo
import io.reactivex.Maybe

class ServerNotificationResolver(
        private val serverNotificationIntent: ServerNotificationIntent,
        private val activity: FragmentLikeActivity,
        private val navigationListener: AppNavigator) : DeepLinkSource {

    private fun buildServerResult(): DeepLinkIntentResult {
        val notificationInfo = serverNotificationIntent.serverNotificationInfo
        // The when is an expression with no else branch, so the compiler holds these three type
        // checks exhaustive over serverNotificationInfo's declared type. Adding a new subtype
        // there would make this fail to compile until a branch is added.
        val result: DeepLinkIntentResult = when (notificationInfo) {
            is Product ->
                DeepLinkIntentResult(
                        true,
                        true,
                        null,
                        ResetNavigationIntentAction(navigationListener),
                        PlaceProductIntentAction(
                                productId = notificationInfo.productId,
                                place = "PushNotification",
                                navigationListener = navigationListener))

            is ShopCategoryNotificationInfo ->
                DeepLinkIntentResult(
                        true,
                        true,
                        null,
                        ResetNavigationIntentAction(navigationListener),
                        MessageIntentAction(
                                notificationInfo.categoryId,
                                null,
                                navigationListener))

            is ObviRiaNotificationInfo ->
                DeepLinkIntentResult(
                        true,
                        true,
                        null,
                        ResetNavigationIntentAction(navigationListener),
                        ObviRiaIntentAction(
                                productId = notificationInfo.productId,
                                activity = activity,
                                navigationListener = navigationListener))
        }
        return result
    }

    override fun resolve(): Maybe<DeepLinkIntentResult> {
        // Built lazily in Maybe.fromCallable, so the notification info is read only when the result is
        // requested.
        return Maybe.fromCallable { buildServerResult() }
    }
}
