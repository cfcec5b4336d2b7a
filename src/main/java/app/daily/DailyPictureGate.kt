/*
 * Contract for daily-picture state: auto-downloading the current month pack, announcing finished
 * downloads through a subject, and tracking whether today's daily screen was shown.
 */
package app.daily

import androidx.annotation.WorkerThread

interface DailyPictureGate {
    val currentMonthDownloadSubject: io.reactivex.subjects.Subject<String>

    @WorkerThread
    fun isCurrentMonthAvailable(): Boolean
    fun hasPendingDailyPicture(): Boolean
    fun autoDownloadCurrentMonth()
    fun clearAutoDownloadedProduct(productCode: String?)
    val isDailyPictureToday: Boolean
    val hasUnplayedDailyPictures: Boolean
    fun markDailyPictureShown()
}
