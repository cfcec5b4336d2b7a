/*
 * Turns a package-notification intent into a single-action deep-link result. The result is a
 * timestamp action that carries the package's id and completion state to the navigator.
 */
package app.deeplink

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.TimestampIntentAction
import intent.PackageNotificationIntent
import io.reactivex.Maybe

class PackageNotificationResolver(
        private val packageNotificationIntent: PackageNotificationIntent,
        private val navigationListener: AppNavigator) : DeepLinkSource {

    private fun buildPackageResult(): DeepLinkIntentResult {
        val packageNotification = packageNotificationIntent.packageNotification
        // packageId is passed as the action's timestamp and isCompleted as its flag. Both are read
        // from the intent each time the result is built.
        val action = DeepLinkIntentResult(
                true,
                true,
                null,
                TimestampIntentAction(
                        timestamp = packageNotification.packageId,
                        flag =  packageNotification.isCompleted,
                        navigationListener = navigationListener))
        return action
    }

    override fun resolve(): Maybe<DeepLinkIntentResult> {
        // The result is built inside Maybe.fromCallable rather than eagerly when resolve is called.
        return Maybe.fromCallable { buildPackageResult() }
    }
}
