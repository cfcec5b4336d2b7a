package app.deeplink

import ym.j_2

/**
 * Turns a deep link into navigation instructions, wrapped in j_2.
 */
interface DeepLinkSource {

    fun resolve(): j_2<DeepLinkIntentResult>
}
