/*
 * Builds the objects that show local notifications from a service: a check strategy factory, a
 * notification builder factory, and the NotifierPresenter that combines them with the reschedule
 * interactor, settings, logger and analytics built elsewhere. The Service given to the constructor
 * is used only to create the presenter's download notifier.
 */
package app.di

import analytics.AnalyticsManager
import android.app.Service
import android.content.Context
import app.download.NotificationDownloadNotifier
import app.download.NotificationConfig as NotifierType
import app.level.LevelManager
import app.notification.GameTimerController
import app.notification.NotificationLogger
import app.notification.RescheduleInteractor
import app.notification.builder.LocalNotificationBuilderFactory
import app.notification.builder.LocalNotificationBuilderFactoryImpl
import app.notification.check.NotifyCheckStrategyFactory
import app.notification.check.NotifyCheckStrategyFactoryImpl
import app.user.PuzzleAccessChecker
import com.rentania.mpuzzle.android.user.notification.notifier.NotifierPresenter
import com.rentania.mpuzzle.android.user.notification.notifier.NotifierView
import com.rentania.mpuzzle.database.PackagesRepository

class DataModule(private val service: Service) {

    /**
     * Forwards its three arguments to LocalNotificationBuilderFactoryImpl in declared order.
     */
    fun provideLocalNotificationBuilderFactory(packagesRepository: PackagesRepository,
                                               levelManager: LevelManager,
                                               subscribeManager: PuzzleAccessChecker): LocalNotificationBuilderFactory {
        return LocalNotificationBuilderFactoryImpl(
                packagesRepository, levelManager, subscribeManager)
    }

    /**
     * The context parameter is used only for the NotificationDownloadNotifier, and the presenter
     * takes the reschedule interactor before the settings, unlike the order of these parameters.
     */
    fun provideLocalNotifier(context: Context,
                             notifyCheckStrategyFactory: NotifyCheckStrategyFactory,
                             localNotificationBuilderFactory: LocalNotificationBuilderFactory,
                             notificationSettings: GameTimerController,
                             localNotificationRescheduleInteractor: RescheduleInteractor,
                             localNotificationLogger: NotificationLogger,
                             analyticsManager: AnalyticsManager): NotifierView {
        // Each call makes a new NotificationDownloadNotifier of type LOCAL_NOTIFIER bound to the
        // module's Service.
        return NotifierPresenter(
                notifyCheckStrategyFactory,
                localNotificationBuilderFactory,
                localNotificationRescheduleInteractor,
                notificationSettings, localNotificationLogger,
                analyticsManager,
                NotificationDownloadNotifier(NotifierType.LOCAL_NOTIFIER, context, service))
    }

    fun provideNotifyCheckStrategyFactory(): NotifyCheckStrategyFactory {
        return NotifyCheckStrategyFactoryImpl()
    }
}
