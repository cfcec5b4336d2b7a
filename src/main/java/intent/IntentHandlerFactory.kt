package intent

import app.deeplink.DeepLinkSource

/**
 * Chooses the handler that acts on an already parsed intent type.
 */
interface IntentHandlerFactory {

    /**
     * @return a [DeepLinkSource] that handles [intentType]
     */
    fun getIntentHandler(intentType: IntentType): DeepLinkSource

}
