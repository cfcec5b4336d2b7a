package app.notification

import alarm.AlarmScheduler
import app.notification.check.RescheduleCheckStrategyFactory

/**
 * Sets the reminder notifications again; it keeps its check strategy and its rule strategy (the
 * alarm scheduler).
 */
class RescheduleInteractorImpl(
        private val rescheduleCheckStrategyFactory: RescheduleCheckStrategyFactory,
        private val rescheduleRuleStrategyFactory: AlarmScheduler
) : RescheduleInteractor
