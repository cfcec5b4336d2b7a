package intent

import android.net.Uri

/**
 * An image shared into the app (ACTION_SEND image/*).
 */
data class PickImageIntent(
    val imageUri: Uri
) : IntentType()
