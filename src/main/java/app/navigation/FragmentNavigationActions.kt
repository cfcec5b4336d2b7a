/*
 * Implements the navigation actions by forwarding each call to the AppNavigator, always passing
 * along the fragment held at construction so the navigator knows which screen starts the move.
 */
package app.navigation

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class FragmentNavigationActions(
    private val navigationListener: AppNavigator,
    private val fragment: Fragment
) : NavigationActions {
    override fun openPuzzle(id: Long) {
        navigationListener.showPuzzleDialog(id, fragment)
    }

    /**
     * A package opens as a named fragment, while its details open as a named dialog.
     */
    override fun openPackage(packageName: String, id: Long) {
        navigationListener.showNamedFragment(packageName, id, fragment)
    }

    override fun openPackageDetails(packageName: String, id: Long) {
        navigationListener.showNamedDialog(packageName, id, fragment)
    }
}
