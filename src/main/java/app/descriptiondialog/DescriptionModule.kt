/*
 * Builds the description dialog's router and presenter. createRouter pairs the PuzzleListener held
 * since construction with the given AppNavigator, and createPresenter takes such a router along
 * with a TutorialInteractor.
 */
package app.descriptiondialog

import app.daily.TutorialInteractor
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.fragments.dialog.description.DescriptionDialogPresenter
import com.rentania.mpuzzle.android.fragments.dialog.description.DescriptionDialogRouter
import com.rentania.mpuzzle.android.fragments.dialog.description.DescriptionDialogRouterImpl
import com.rentania.mpuzzle.android.fragments.dialog.description.DescriptionDialogView

class DescriptionModule(private val gameListener: PuzzleListener) {

    fun createPresenter(router: DescriptionDialogRouter, tutorialInteractor: TutorialInteractor): DescriptionDialogView {
        return DescriptionDialogPresenter(router, tutorialInteractor)
    }

    /**
     * Each call builds a new router, and all of them share the same gameListener instance given to
     * this module.
     */
    fun createRouter(navigationListener: AppNavigator): DescriptionDialogRouter {
        return DescriptionDialogRouterImpl(gameListener, navigationListener)
    }

}
