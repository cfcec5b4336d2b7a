package intent

import notification.LocalNotificationData

/**
 * The app was opened from one of its own scheduled notifications.
 */
data class LocalNotificationIntent(
    val localNotification: LocalNotificationData
) : IntentType()
