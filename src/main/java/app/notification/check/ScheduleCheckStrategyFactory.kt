package app.notification.check

/**
 * Makes the checks that decide whether a reminder notification is scheduled (see AppModule).
 */
interface ScheduleCheckStrategyFactory
