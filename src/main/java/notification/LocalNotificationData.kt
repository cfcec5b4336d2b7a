package notification

import app.download.PuzzleEventType
import java.io.Serializable

/**
 * Carried by a reminder notification to the activity it opens: which reminder it was and, when
 * set, the page it leads to.
 */
data class LocalNotificationData(
    val eventType: PuzzleEventType,
    val pageToOpen: String?
) : Serializable
