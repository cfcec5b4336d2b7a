package app.deeplink

import io.reactivex.Maybe

/**
 * Turns a deep link into navigation instructions, wrapped in Maybe.
 */
interface DeepLinkSource {

    fun resolve(): Maybe<DeepLinkIntentResult>
}
