/*
 * A server notification that points to one product by its id.
 */
package intent

data class Product(
    val productId: String
) : ServerNotificationInfo()
