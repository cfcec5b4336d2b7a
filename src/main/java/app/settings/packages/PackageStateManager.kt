/*
 * Tracks a one-time completed-packs tutorial with two stored flags: one set when it is needed, one
 * when it has been shown. checkPackagesAvailable sets the need flag once any internal or external
 * package is fully completed.
 */
package app.settings.packages

import app.config2.PackageSource as TypePackage
import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.mpuzzle.database.PackagesRepository

class PackageStateManager(
    private val appSettings: GamePreferences,
    private val dbPackagesRepository: PackagesRepository,
) : PackageStateController {
    override fun checkPackagesAvailable() {
        // Skips the database query once either flag is set, so the check only runs until the first
        // completed package is found.
        if (appSettings.isCompletedPacksTutorialShown || appSettings.isNeedCompletedPacksTutorial) {
            return
        }

        val packages =
            dbPackagesRepository.getPackagesBySources(
                TypePackage.INTERNAL,
                TypePackage.EXTERNAL
            )
        val hasCompletedPackages =
            packages.any {
                it.isAllCompleted
            }
        if (hasCompletedPackages) {
            markPackagesUnlocked()
        }
    }

    override fun isPackageUnlockPending(): Boolean {
        return appSettings.isNeedCompletedPacksTutorial && !appSettings.isCompletedPacksTutorialShown
    }

    override fun markPackagesUnlocked() {
        appSettings.isNeedCompletedPacksTutorial = true
    }

    override fun markPackageUnlockSeen() {
        appSettings.isCompletedPacksTutorialShown = true
    }
}
