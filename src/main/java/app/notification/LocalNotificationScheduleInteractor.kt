package app.notification

/**
 * Schedules the app's reminder notifications by its check and rule strategies (see AppModule).
 */
interface LocalNotificationScheduleInteractor
