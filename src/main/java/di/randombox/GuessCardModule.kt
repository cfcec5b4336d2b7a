/*
 * Factory for the guess-card dialog's presenter.
 */
package di.randombox

import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.GuessCardPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomboxPresenter
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxScheduler

class GuessCardModule {
    /**
     * Each call builds a new RandomboxPresenter around the given RandomboxScheduler.
     */
    fun createPresenter(randomboxScheduler: RandomboxScheduler): GuessCardPresenter =
        RandomboxPresenter(randomboxScheduler)
}
