package intent

/**
 * Server push payload that names a shop category.
 */
data class ShopCategoryNotificationInfo(
    val categoryId: Int
) : ServerNotificationInfo()
