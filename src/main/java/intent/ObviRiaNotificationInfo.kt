package intent

/**
 * Server push payload for a gift product (by code).
 */
data class ObviRiaNotificationInfo(
    val productId: String
) : ServerNotificationInfo()
