/*
 * Decides whether the rate dialog may appear and records its outcome, all stored in
 * GamePreferences. Showing is allowed only after at least three solved puzzles and while the
 * remote prompt config is active. After that, the last saved RateItState picks a waiting period
 * counted from the saved shown date.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.utils.TimeUtils
import java.util.Date

class RateItManager (
        private val gameConfigsManager: GameConfigsRepository) {

    private val isRatingAllowed: Boolean
        get() = GamePreferences.getInstance().rateItSolvedPuzzles >= 3 &&
                gameConfigsManager.ratePromptConfig?.rateItIsActive == true

    /**
     * With a threshold of 0, every rating from 1 to 5 is sent to the store. With 5, only a top
     * rating goes there and lower ones go to feedback. A missing config gives 5.
     */
    val ratingThreshold: Int
        get() = if (gameConfigsManager.ratePromptConfig?.sendOnGooglePlayOnLowRate == true) {
            0
        } else {
            5
        }

    fun shouldShowRateDialog(): Boolean {
        if (!isRatingAllowed) {
            return false
        }
        val showedDate = GamePreferences.getInstance().rateItShownDate
        val now = Date()

        // A null state blocks the dialog. The wait is 42 days after a top rating, 21 after a lower
        // one, 7 after closing at 5, and 3 after closing below 5. UNDEFINED never shows. For
        // example, a close on day 0 allows the dialog again only once now is past day 3.
        return when (GamePreferences.getInstance().rateItState ?: return false) {
            RateItState.NOT_SHOWN -> true
            RateItState.RATED_MAX -> now.after(TimeUtils.addDays(showedDate, 42))
            RateItState.RATED_NOT_MAX -> now.after(TimeUtils.addDays(showedDate, 21))
            RateItState.CLOSED_MAX -> now.after(TimeUtils.addDays(showedDate, 7))
            RateItState.CLOSED -> now.after(TimeUtils.addDays(showedDate, 3))
            else -> false
        }
    }

    fun saveShownDate(date: Date) {
        GamePreferences.getInstance().rateItShownDate = date
    }

    fun saveState(state: RateItState) {
        GamePreferences.getInstance().rateItState = state
    }
}
