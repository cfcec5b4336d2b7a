/*
 * Turns a local-notification intent into a deep-link result for the DeepLinkSource contract.
 * resolve picks one of two paths from the notification's event type. A COMPLETE_FIRST_PUZZLE event
 * loads the in-progress game from the packages repository and wraps it in a start-game action. Any
 * other event maps the notification's page name to a fixed list of navigation actions. The
 * constructor dependencies are only passed on to the loader and the actions, and the resolver
 * keeps no state of its own.
 */
package app.deeplink

import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.InProgressGameLoader
import com.rentania.mpuzzle.android.PuzzleFactory
import com.rentania.mpuzzle.android.PuzzleLaunchCallback
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.DailyIntentAction
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.DialogIntentAction
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.ResetNavigationIntentAction
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.StartGameIntentAction
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter
import com.rentania.mpuzzle.database.PackagesRepository
import app.download.PuzzleEventType
import intent.LocalNotificationIntent
import io.reactivex.Maybe

class LocalNotificationResolver(
        private val localNotificationIntent: LocalNotificationIntent,
        private val dbPackagesRepository: PackagesRepository,
        private val gameModelFactory: PuzzleFactory,
        private val navigationListener: AppNavigator,
        private val startGameRouter: PuzzleLaunchCallback,
        private val dailyRouter: DailyRouter,
        private val transactionParamsProvider: PopupParamsFactory) : DeepLinkSource {

    /**
     * The callable never returns null, so this Maybe always emits exactly one result rather than
     * completing empty.
     */
    private fun createContinueIntent(gameModelToLoad: GameModel): Maybe<DeepLinkIntentResult> {
        return Maybe.fromCallable {
            DeepLinkIntentResult(
                    true,
                    true,
                    null,
                    StartGameIntentAction(gameModelToLoad, false, false, startGameRouter))
        }
    }

    /**
     * Each known page produces a result that starts with ResetNavigationIntentAction, and the
     * actions after it differ by page. "365 days" adds a daily action, "missions_list" adds a
     * dialog with the default popup params, and "MyCollection" adds nothing after the reset.
     * Matching is exact, so "mycollection" falls to else and throws.
     */
    @Throws(InterruptedException::class)
    private fun resolveNotificationPage(): DeepLinkIntentResult {
        val page = localNotificationIntent.localNotification.pageToOpen
        // Page names as carried by the local notification
        val action = when (page) {
            "365 days" ->
                DeepLinkIntentResult(
                        true,
                        true,
                        null,
                        ResetNavigationIntentAction(navigationListener),
                        DailyIntentAction(null, dailyRouter))

            "missions_list" ->
                DeepLinkIntentResult(
                        true,
                        true,
                        null,
                        ResetNavigationIntentAction(navigationListener),
                        DialogIntentAction(
                                dialogTransactionParams = transactionParamsProvider.forDefault(),
                                navigationListener = navigationListener))

            "MyCollection" ->
                DeepLinkIntentResult(
                        true,
                        true,
                        null,
                        ResetNavigationIntentAction(navigationListener))

            else -> throw InterruptedException("Unknown local notification page: $page")
        }

        return action
    }

    override fun resolve(): Maybe<DeepLinkIntentResult> {
        // After the first puzzle is completed, continue the unsolved one
        return if (localNotificationIntent.localNotification.eventType == PuzzleEventType.COMPLETE_FIRST_PUZZLE) {
            // The loader is built and loadInProgressGameModel is called as soon as resolve runs,
            // not on subscription. flatMapMaybe then maps the loaded model to the continue result,
            // and a failed load passes its error through.
            InProgressGameLoader(dbPackagesRepository, gameModelFactory).loadInProgressGameModel()
                    .flatMapMaybe { createContinueIntent(it) }
        } else {
            // Wrapped lazily in Maybe.fromCallable, so the InterruptedException for an unknown page comes from
            // that call rather than from resolve itself.
            Maybe.fromCallable { resolveNotificationPage() }
        }

    }
}
