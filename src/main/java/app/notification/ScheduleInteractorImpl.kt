package app.notification

import alarm.NotificationSource
import app.notification.check.ScheduleCheckStrategyFactory

/**
 * Schedules the reminder notifications; it keeps its check strategy and its rule strategy (the
 * notification source).
 */
class ScheduleInteractorImpl(
        private val scheduleCheckStrategyFactory: ScheduleCheckStrategyFactory,
        private val scheduleRuleStrategyFactory: NotificationSource
) : LocalNotificationScheduleInteractor
