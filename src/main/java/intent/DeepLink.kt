/*
 * Carries a parsed app link: its full Uri and the action name.
 */
package intent

import android.net.Uri

data class DeepLink(
    val uri: Uri,
    val action: String
) : IntentType()
