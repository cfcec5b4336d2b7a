package com.rentania.mpuzzle.android.game.fragments.packageselector

import androidx.annotation.WorkerThread
import com.rentania.mpuzzle.database.PackagesRepository
import app.config2.PackageSource as TypePackage
import io.reactivex.Single

class AdPopupsPolicyImpl(
    private val packagesRepository: PackagesRepository
): AdPopupsPolicy {

    /**
     * Enabled only once at least three puzzles besides the tutorial are completed; two gives
     * false, three gives true.
     */
    override fun adPopupsEnabled(): Boolean =
        packagesRepository.getCompletedPuzzlesCountExcludePackageTypes(TypePackage.TUTORIAL) >= MINIMUM_COMPLETED_TUTORIAL_FOR_POPUPS

    override fun observeAdPopupsEnabled(): Single<Boolean> {
        // Evaluated on the io scheduler, delivered on the main thread
        return Single.create<Boolean> { emitter ->
            val isEnabled = adPopupsEnabled()
            emitter.onSuccess(isEnabled)
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * Queries the repository synchronously, so callers must stay off the main thread.
     */
    @WorkerThread
    override fun isProductPurchased(productCode: String): Boolean {
        return packagesRepository.isProductPurchased(productCode)
    }

    companion object {
        /**
         * Threshold compared with >=, so exactly this many completed puzzles is enough.
         */
        const val MINIMUM_COMPLETED_TUTORIAL_FOR_POPUPS = 3
    }
}
