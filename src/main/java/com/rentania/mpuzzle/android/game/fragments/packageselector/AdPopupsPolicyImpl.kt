package com.rentania.mpuzzle.android.game.fragments.packageselector

import androidx.annotation.WorkerThread
import com.rentania.mpuzzle.database.PackagesRepository
import packages.TypePackage
import ym.w_2

class AdPopupsPolicyImpl(
    private val packagesRepository: PackagesRepository
): AdPopupsPolicy {

    /**
     * Enabled only once at least three tutorial packages are counted; two gives false, three gives
     * true.
     */
    override fun adPopupsEnabled(): Boolean =
        packagesRepository.getCountBySource(TypePackage.TUTORIAL) >= MINIMUM_COMPLETED_TUTORIAL_FOR_POPUPS

    override fun observeAdPopupsEnabled(): w_2<Boolean> {
        // Evaluated on the io scheduler, delivered on the main thread
        return w_2.e<Boolean> { emitter ->
            val isEnabled = adPopupsEnabled()
            emitter.onSuccess(isEnabled)
        }
            .E(jn.a_2.b())
            .v(an.a_2.a())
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
         * Threshold compared with >=, so exactly this many tutorial packages is enough.
         */
        const val MINIMUM_COMPLETED_TUTORIAL_FOR_POPUPS = 3
    }
}
