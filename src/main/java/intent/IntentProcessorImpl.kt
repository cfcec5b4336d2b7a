/*
 * Classifies an Intent, then resolves it through the matching handler.
 */
package intent

import android.content.Intent
import app.deeplink.DeepLinkIntentResult
import io.reactivex.Maybe

class IntentProcessorImpl(
    private val intentTypeFactory: IntentTypeFactory,
    private val intentHandlerFactory: IntentHandlerFactory
) : IntentProcessor {
    override fun process(intent: Intent): Maybe<DeepLinkIntentResult> {
        // A null type completes the Maybe empty and skips the handler; classification runs only on
        // subscription.
        return Maybe.fromCallable { intentTypeFactory.getIntentType(intent) }
                .flatMap { intentHandlerFactory.getIntentHandler(it).resolve() }
    }
}
