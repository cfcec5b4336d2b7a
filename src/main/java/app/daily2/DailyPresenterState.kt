/*
 * Holds the daily screen's selected element, action mode, month id and dialog flag.
 */
package app.daily2

import com.rentania.mpuzzle.android.widget.ActionMode

data class DailyPresenterState(
    val currentDailyElement: Int,
    val packageMode: ActionMode,
    val currentMonthId: String,
    val autoOpenDailyDialog: Boolean
)
