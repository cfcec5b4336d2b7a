/*
 * Stores the puzzle-solved flag in a private SharedPreferences file and overwrites both keys on
 * every call.
 */
package app.notification

import android.content.Context

/**
 * Keeps the reminder notifications' settings in the app's shared preferences: whether the player
 * has solved a puzzle, and when that was last told.
 */
class NotificationSettingsImpl(context: Context) : GameTimerController {

    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    override fun setPuzzleSolved(solved: Boolean) {
        // Both keys go into one edit, so the flag and its timestamp are written together; apply()
        // writes asynchronously, so the call returns before the disk write ends.
        prefs.edit()
            .putBoolean(KEY_PUZZLE_SOLVED, solved)
            .putLong(KEY_PUZZLE_SOLVED_TIME, System.currentTimeMillis())
            .apply()
    }

    private companion object {
        const val PREFS = "local_notification_settings"
        const val KEY_PUZZLE_SOLVED = "puzzle_solved"
        const val KEY_PUZZLE_SOLVED_TIME = "puzzle_solved_time"
    }
}
