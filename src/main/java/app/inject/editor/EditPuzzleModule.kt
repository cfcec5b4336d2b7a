/*
 * Builds the edit-puzzle screen's presenter and router on request. Each presenter receives the
 * constructor's three values ahead of the injected repository, router and AchieveManager. The
 * router is built around the app navigator alone. Nothing is cached, so every call builds a new
 * object.
 */
package app.inject.editor

import achievements.AchieveManager
import android.net.Uri
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.editpuzzle.EditPuzzlePresenter
import com.rentania.mpuzzle.android.game.fragments.editpuzzle.EditPuzzlePresenterImpl
import com.rentania.mpuzzle.android.game.fragments.editpuzzle.EditPuzzleRouter
import com.rentania.mpuzzle.android.game.fragments.editpuzzle.EditPuzzleRouterImpl
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImageSource

/**
 * The edit-puzzle screen's module: holds the package, image source and image the screen was
 * opened with, and builds its presenter and router.
 */
class EditPuzzleModule(
    private val packageId: Long,
    private val imageSource: ImageSource,
    private val imageUri: Uri?
) {

    /**
     * imageUri may be null and is passed on unchanged; the parameter named view receives the
     * router.
     */
    fun provideEditPresenter(
        repository: PackagesRepository,
        view: EditPuzzleRouter,
        params: AchieveManager
    ): EditPuzzlePresenter = EditPuzzlePresenterImpl(packageId, imageSource, imageUri, repository, view, params)

    fun provideEditView(navigation: AppNavigator): EditPuzzleRouter = EditPuzzleRouterImpl(navigation)
}
