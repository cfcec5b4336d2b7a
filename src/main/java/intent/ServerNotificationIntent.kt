package intent

/**
 * The app was opened from a server push; the payload says what it points to.
 */
data class ServerNotificationIntent(
    val serverNotificationInfo: ServerNotificationInfo
) : IntentType()
