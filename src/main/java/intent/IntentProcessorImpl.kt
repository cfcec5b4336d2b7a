package intent

import android.content.Intent
import app.deeplink.DeepLinkIntentResult
import ym.j_2

class IntentProcessorImpl(
    private val intentTypeFactory: IntentTypeFactory,
    private val intentHandlerFactory: IntentHandlerFactory
) : IntentProcessor {
    /**
     * When no intent type is recognised, the null result reaches neither the handler factory nor
     * handle().
     */
    override fun process(intent: Intent): j_2<DeepLinkIntentResult> {
        return j_2.l { intentTypeFactory.getIntentType(intent) }
                .h { intentHandlerFactory.getIntentHandler(it).handle() }
    }
}
