package app.notification

/**
 * Logs the reminder notifications the app plans and shows (see AppModule).
 */
interface NotificationLogger
