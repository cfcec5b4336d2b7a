/*
 * Deletion is deferred: nothing runs until the Completable is subscribed, and then it runs on the
 * subscriber's thread, following exactly one branch before completing.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import app.config2.ContentPackage
import app.config2.PackageSource as TypePackage
import analytics.AnalyticsManager
import com.rentania.mpuzzle.android.widget.ActionMode
import com.rentania.mpuzzle.database.PackagesRepository
import com.rentania.utils.PuzzleFileUtils
import io.reactivex.subjects.PublishSubject
import io.reactivex.Completable

class PackageDeleterImpl(val dbPackagesRepository: PackagesRepository): PackageDeleter {
    override val deletionSubject: PublishSubject<ActionMode> = PublishSubject.create()

    override fun deletePackage(packageInfo: ContentPackage): Completable {
        return Completable.create { emitter ->
            if (packageInfo.type == TypePackage.INTERNAL) {
                // INTERNAL packages are only flagged in the repository and reported to analytics;
                // their files are left in place.
                dbPackagesRepository.setPackageFlag(packageInfo.packageId, true)
                AnalyticsManager.getInstance().packDeleted(packageInfo.packageId)
            } else {
                // Every other package type has its files deleted, with no repository flag and no
                // analytics event.
                PuzzleFileUtils.deletePackFiles(packageInfo)
            }
            // Signals completion
            emitter.onComplete()
        }
    }
}
