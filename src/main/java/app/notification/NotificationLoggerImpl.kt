package app.notification

/**
 * The reminder notifications' logger the app module builds.
 */
class NotificationLoggerImpl : NotificationLogger
