package intent

import android.net.Uri

/**
 * An image shared into the app (ACTION_SEND with an image type).
 */
data class PickImageIntent(
    val imageUri: Uri
) : IntentType()
