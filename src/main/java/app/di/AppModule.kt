/*
 * Builds the local notification scheduling objects, and each method constructs a new instance on
 * every call with nothing cached. The outputs chain together. The logger feeds the tracker. The
 * GameTimerController from provideNotificationSettings and the GamePreferences go into both
 * provideAlarmScheduler and provideNotificationSource, and those two results become the second
 * argument of provideRescheduleInteractor and provideScheduleInteractor. A caller must build the
 * leaves first and pass the same instances along wherever they should be shared.
 */
package app.di

import android.content.Context
import app.notification.GameTimerController
import app.notification.LocalNotificationScheduleInteractor
import app.notification.NotificationLogger
import app.notification.NotificationLoggerImpl
import app.notification.NotificationSettingsImpl
import app.notification.NotificationTracker
import app.notification.NotificationTrackerImpl
import app.notification.RescheduleInteractor
import app.notification.RescheduleInteractorImpl
import app.notification.ScheduleInteractorImpl
import app.notification.check.RescheduleCheckStrategyFactory
import app.notification.check.RescheduleCheckStrategyFactoryImpl
import app.notification.check.ScheduleCheckStrategyFactory
import app.notification.check.ScheduleCheckStrategyFactoryImpl
import data.DataController
import alarm.AlarmScheduler
import alarm.AlarmSchedulerImpl
import alarm.NotificationSource
import alarm.OffersNotificationSource
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.android.game.fragments.offers.NonPayedDiscountOfferManagerHolder
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.database.PackagesRepository

class AppModule {

    /**
     * Takes no dependencies, so it can be called first; its result is what
     * provideNotificationTracker expects.
     */
    fun provideLocalNotificationLogger(): NotificationLogger {
        return NotificationLoggerImpl()
    }

    /**
     * The AlarmScheduler argument is the type produced by provideAlarmScheduler
     * below, so that method's dependencies are needed first.
     */
    fun provideRescheduleInteractor(rescheduleCheckStrategyFactory: RescheduleCheckStrategyFactory,
                                    rescheduleRuleStrategyFactory: AlarmScheduler): RescheduleInteractor {
        return RescheduleInteractorImpl(rescheduleCheckStrategyFactory, rescheduleRuleStrategyFactory)
    }

    /**
     * The NotificationSource argument is the type produced by provideNotificationSource,
     * an OffersNotificationSource.
     */
    fun provideScheduleInteractor(scheduleCheckStrategyFactory: ScheduleCheckStrategyFactory,
                                  scheduleRuleStrategyFactory: NotificationSource): LocalNotificationScheduleInteractor {
        return ScheduleInteractorImpl(scheduleCheckStrategyFactory, scheduleRuleStrategyFactory)
    }

    /**
     * The tracker gets the logger passed in rather than making one, so the tracker and other
     * logger users share it only if the caller passes the same instance.
     */
    fun provideNotificationTracker(localNotificationLogger: NotificationLogger): NotificationTracker {
        return NotificationTrackerImpl(localNotificationLogger)
    }

    /**
     * Wraps the Context in NotificationSettingsImpl but exposes it as GameTimerController; that
     * result is the localNotificationSettings argument of provideAlarmScheduler and
     * provideNotificationSource.
     */
    fun provideNotificationSettings(context: Context): GameTimerController {
        return NotificationSettingsImpl(context)
    }

    /**
     * Both check strategy factories are built from GamePreferences alone; the reschedule one pairs
     * with the AlarmScheduler, and the schedule one pairs with the NotificationSource.
     */
    fun provideRescheduleCheckStrategyFactory(appSettings: GamePreferences): RescheduleCheckStrategyFactory {
        return RescheduleCheckStrategyFactoryImpl(appSettings)
    }

    /**
     * Forwards its five arguments to AlarmSchedulerImpl in the same order they are declared.
     */
    fun provideAlarmScheduler(appSettings: GamePreferences,
                                             localNotificationSettings: GameTimerController,
                                             missionsManager: MissionManager,
                                             dataController: DataController,
                                             dbPackagesRepository: PackagesRepository): AlarmScheduler {
        return AlarmSchedulerImpl(appSettings, localNotificationSettings, missionsManager,
                dataController, dbPackagesRepository)
    }

    fun provideScheduleCheckStrategyFactory(appSettings: GamePreferences): ScheduleCheckStrategyFactory {
        return ScheduleCheckStrategyFactoryImpl(appSettings)
    }

    /**
     * Needs the offer manager holder on top of the dependencies it shares with
     * provideAlarmScheduler; all six go to OffersNotificationSource in declared order.
     */
    fun provideNotificationSource(localNotificationSettings: GameTimerController,
                                           offersSystemNotificationDataProvider: NonPayedDiscountOfferManagerHolder,
                                           dataController: DataController,
                                           dbPackagesRepository: PackagesRepository,
                                           missionsManager: MissionManager,
                                           appSettings: GamePreferences): NotificationSource {

        return OffersNotificationSource(localNotificationSettings, offersSystemNotificationDataProvider,
                dataController, dbPackagesRepository, missionsManager, appSettings)
    }
}
