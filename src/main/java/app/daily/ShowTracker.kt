/*
 * Contract for a show-today check and for recording the last-shown time in milliseconds.
 */
package app.daily

interface ShowTracker {
    fun shouldShowToday(): Boolean
    fun setLastShownTime(nowTimeInMillis: Long)
}
