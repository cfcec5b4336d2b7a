package app.deeplink

import io.reactivex.Maybe

/**
 * Turns a deep link into navigation instructions, wrapped in j_2.
 */
interface DeepLinkSource {

    fun resolve(): Maybe<DeepLinkIntentResult>
}
