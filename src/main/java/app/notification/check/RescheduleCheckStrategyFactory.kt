package app.notification.check

/**
 * Makes the checks that decide whether the reminder notifications are set again (see AppModule).
 */
interface RescheduleCheckStrategyFactory
