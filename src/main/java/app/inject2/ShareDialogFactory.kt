/*
 * Builds the share dialog's collaborators from settings fixed at construction: the host fragment,
 * a timelapse provider, and watermark and free-share flags. createStoragePermissionRequester
 * yields a write-storage permission handler tied to that fragment, returned as
 * PermissionCallbacks, the same type createSharePresenter takes as its permission argument
 * together with repositories, analytics and a tracker.
 */
package app.inject2

import androidx.fragment.app.Fragment
import app.daily.PermissionCallbacks
import app.daily.PermissionType
import app.daily.ShowTracker
import app.daily.StoragePermissionHandler
import analytics.AnalyticsManager
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsRepository
import com.rentania.mpuzzle.android.game.fragments.dialog.share.ShareDialogPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.share.SharePresenter
import com.rentania.mpuzzle.database.PackagesRepository
import app.jalterio.TimelapseProvider

class ShareDialogFactory(
    private val watermarkEnabled: Boolean,
    private var fragment: Fragment,
    private var timelapseProvider: TimelapseProvider,
    private var freeShareEnabled: Boolean
) {
    fun createStoragePermissionRequester(
        activity: MainActivity,
        navigation: AppNavigator,
    ): PermissionCallbacks {
        // Child manager of the stored fragment, not the activity's manager.
        val fm = fragment.childFragmentManager
        val type = PermissionType.WRITE_STORAGE
        return StoragePermissionHandler(activity, navigation, fragment, fm, type)
    }

    fun createSharePresenter(
        packagesRepository: PackagesRepository,
        evritoAnalyticsManager: AnalyticsManager,
        permissionInteractor: PermissionCallbacks,
        gameConfigsManager: GameConfigsRepository,
        shareInteractor: ShowTracker
    ): ShareDialogPresenter {
        // Constructor flags and provider are interleaved positionally with the arguments; keep
        // this order matching SharePresenter's parameters.
        return SharePresenter(
            watermarkEnabled,
            packagesRepository,
            evritoAnalyticsManager,
            timelapseProvider,
            freeShareEnabled,
            permissionInteractor,
            gameConfigsManager,
            shareInteractor
        )
    }
}
