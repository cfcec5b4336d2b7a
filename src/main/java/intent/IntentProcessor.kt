package intent

import android.content.Intent
import app.deeplink.DeepLinkIntentResult
import ym.j_2

/**
 * Turns an Intent into a deferred deep link result.
 */
interface IntentProcessor {

    fun process(intent: Intent): j_2<DeepLinkIntentResult>
}
