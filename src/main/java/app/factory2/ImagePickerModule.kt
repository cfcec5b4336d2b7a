/*
 * Builds the router and presenter for the feed image picker from a share source and target
 * fragment. createPresenter takes the router from provideRouter together with a
 * PackagesRepository.
 */
package app.factory2

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker.FragmentFeedImagePicker
import com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker.ImagePickerPresenter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker.ImagePickerRouter
import com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker.ImagePickerRouterImpl
import com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker.ImagePickerView
import com.rentania.mpuzzle.database.PackagesRepository

class ImagePickerModule(
    private val shareSource: FragmentFeedImagePicker.ShareSource,
    private val targetFragment: Fragment
) {

    /**
     * Builds a new router bound to targetFragment on each call.
     */
    fun provideRouter(
        navigation: AppNavigator
    ): ImagePickerRouter = ImagePickerRouterImpl(navigation, targetFragment)

    fun createPresenter(
        packagesRepository: PackagesRepository,
        router: ImagePickerRouter
    ): ImagePickerView {
        // The ImagePickerPresenter is returned as the ImagePickerView type, so callers only see
        // that interface.
        return ImagePickerPresenter(shareSource, packagesRepository, router)
    }
}
