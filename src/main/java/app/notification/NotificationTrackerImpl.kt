package app.notification

/**
 * The reminder notifications' tracker; it keeps the logger it is built with.
 */
class NotificationTrackerImpl(
        private val localNotificationLogger: NotificationLogger
) : NotificationTracker
