/*
 * Maps each parsed IntentType to the DeepLinkSource that resolves it, and hands each resolver only
 * the collaborators it uses. IntentProcessorImpl calls getIntentHandler after the intent has been
 * classified, then subscribes to the result of the returned source's resolve(). The factory keeps
 * no state beyond its constructor references, so it creates a new resolver on every call.
 */
package intent

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.PopupParamsFactory
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.game.fragments.daily.DailyRouter
import com.rentania.mpuzzle.android.PuzzleFactory
import com.rentania.mpuzzle.android.PuzzleLaunchCallback
import com.rentania.mpuzzle.database.PackagesRepository
import app.deeplink.DeepLinkSource
import app.deeplink.DeepLinkHandler
import app.deeplink.LocalNotificationResolver
import app.deeplink.PackageNotificationResolver
import app.deeplink.PickImageResolver
import app.deeplink.ServerNotificationResolver
import campaign.CampaignManager

/**
 * Every dependency is held for the whole lifetime of the factory and shared by all the resolvers
 * it creates, so the activity reference lives as long as this object.
 */
class IntentHandlerFactoryImpl(
    private val dbPackagesRepository: PackagesRepository,
    private val gameModelFactory: PuzzleFactory,
    private val activity: FragmentLikeActivity,
    private val navigationListener: AppNavigator,
    private val startGameRouter: PuzzleLaunchCallback,
    private val collectEventManager: CollectEventController,
    private val campaignManager: CampaignManager,
    private val dailyRouter: DailyRouter,
    private val transactionParamsProvider: PopupParamsFactory
) : IntentHandlerFactory {

    override fun getIntentHandler(intentType: IntentType): DeepLinkSource {
        // The when is exhaustive over the sealed IntentType and has no else branch, so adding a
        // new subtype stops compilation until a resolver is mapped here.
        return when (intentType) {
            is PickImageIntent -> PickImageResolver(intentType, navigationListener, transactionParamsProvider)

            is DeepLink -> DeepLinkHandler(
                intentType,
                activity,
                navigationListener,
                collectEventManager,
                campaignManager,
                dailyRouter,
                transactionParamsProvider
            )

            is ServerNotificationIntent -> ServerNotificationResolver(intentType, activity, navigationListener)

            is LocalNotificationIntent -> LocalNotificationResolver(
                    intentType, dbPackagesRepository, gameModelFactory,
                    navigationListener, startGameRouter,
                    dailyRouter, transactionParamsProvider)

            is PackageNotificationIntent -> PackageNotificationResolver(intentType, navigationListener)
        }
    }
}
