package app.notification

/**
 * Tracks the reminder notifications through the notification logger (see AppModule).
 */
interface NotificationTracker
