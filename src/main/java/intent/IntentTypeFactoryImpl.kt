/*
 * Classifies an incoming Intent by trying a chain of parsers, each of which returns null when the
 * intent does not fit. The parsers read the intent's data URI, action, MIME type and extras, and
 * the first non-null result wins.
 */
package intent

import android.content.Intent
import android.net.Uri
import app.download.PackageNotification
import notification.LocalNotificationData

class IntentTypeFactoryImpl : IntentTypeFactory {

    companion object {
        private const val EXTRA_PACK_ID = "packID"
        private const val EXTRA_SHOP_CATEGORY_ID = "shopCategoryID"
        private const val EXTRA_PUSH_CATEGORY = "push_category"

        private const val PUSH_CATEGORY_GIFT_PRODUCT = "13"

        private const val DEEP_LINK_HOST = "www.sampleapp.example"
        private const val DEEP_LINK_SCHEME = "sampleapp"

        private const val EXTRA_LOCAL_NOTIFICATION = "local_notification"
        private const val EXTRA_PACKAGE_NOTIFICATION = "package_notification"
    }

    private fun parseDeepLink(intent: Intent): DeepLink? {
        val data = intent.data ?: return null
        // A custom-scheme link uses its host as the action. Any other scheme counts only when the
        // host matches the web host, and then the first path segment is the action.
        return if (DEEP_LINK_SCHEME == data.scheme) {
            data.host?.run { DeepLink(data, this) }
        } else if (DEEP_LINK_HOST == data.host) {
            // A web link without path segments yields null rather than a DeepLink.
            data.pathSegments.firstOrNull()?.let { DeepLink(data, it) }
        } else {
            null
        }
    }

    private fun parseLocalNotification(intent: Intent): LocalNotificationIntent? =
            intent.extras?.getSerializable(EXTRA_LOCAL_NOTIFICATION)?.let {
                // The cast throws ClassCastException when the extra under this key holds some
                // other Serializable type.
                LocalNotificationIntent(it as LocalNotificationData)
            }

    private fun parsePackageNotification(intent: Intent): PackageNotificationIntent? =
            intent.extras?.getSerializable(EXTRA_PACKAGE_NOTIFICATION)?.let {
                PackageNotificationIntent(it as PackageNotification)
            }

    private fun parseShareImage(intent: Intent): PickImageIntent? =
            if (Intent.ACTION_SEND == intent.action) {
                // Requires an image MIME type and an EXTRA_STREAM Uri; a send intent that lacks
                // either one yields null.
                intent.type?.takeIf { it.startsWith("image/") }?.let {
                    intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let {
                        PickImageIntent(it)
                    }
                }
            } else null

    private fun parseShop(intent: Intent) =
            intent.extras?.run {
                // Gift pushes wrap the pack id in ObviRiaNotificationInfo. Otherwise the pack id
                // wins over the shop category, and the category value must parse as an Int or
                // toInt throws.
                if (PUSH_CATEGORY_GIFT_PRODUCT == getString(EXTRA_PUSH_CATEGORY)) {
                    getString(EXTRA_PACK_ID)?.run { ServerNotificationIntent(ObviRiaNotificationInfo(this)) }
                } else {
                    getString(EXTRA_PACK_ID)?.run { ServerNotificationIntent(Product(this)) }
                            ?: getString(EXTRA_SHOP_CATEGORY_ID)?.run { ServerNotificationIntent(ShopCategoryNotificationInfo(this.toInt())) }
                }
            }

    /**
     * The order sets priority. For example, an intent with both a deep-link URI and a packID extra
     * becomes a DeepLink, because parseDeepLink runs before parseShop.
     */
    override fun getIntentType(intent: Intent): IntentType? =
            parseShareImage(intent) ?:
            parseDeepLink(intent) ?:
            parseShop(intent) ?:
            parseLocalNotification(intent) ?:
            parsePackageNotification(intent)
}
