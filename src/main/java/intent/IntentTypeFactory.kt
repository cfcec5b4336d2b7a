/*
 * Declares how an Intent is classified; null means it is not a recognised kind.
 */
package intent

import android.content.Intent

interface IntentTypeFactory {

    fun getIntentType(intent: Intent): IntentType?
}
