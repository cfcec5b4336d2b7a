/*
 * Declares turning a raw Android Intent into an optional deep-link result.
 */
package intent

import android.content.Intent
import app.deeplink.DeepLinkIntentResult
import io.reactivex.Maybe

interface IntentProcessor {

    fun process(intent: Intent): Maybe<DeepLinkIntentResult>
}
