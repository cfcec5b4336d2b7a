package intent

import app.download.PackageNotification

/**
 * The app was opened from a package's download notification.
 */
data class PackageNotificationIntent(
    val packageNotification: PackageNotification
) : IntentType()
