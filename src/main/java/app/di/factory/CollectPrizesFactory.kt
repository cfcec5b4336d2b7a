/*
 * Holds the prize data for one collect-prizes dialog and builds its presenter once the app-wide
 * services are supplied.
 */
package app.di.factory

import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesPresenterImpl
import com.rentania.mpuzzle.android.market.downloader.PurchaseManager
import com.rentania.mpuzzle.android.sound.SoundController
import com.rentania.utils.Coordinates
import obviria.ObviRiaRepository

/**
 * prizes, prize and prizeSource are fixed at construction; prizeSource may be null and is passed
 * on unchanged.
 */
class CollectPrizesFactory(
    private val prizes: List<String>,
    private val prize: Int,
    private val prizeSource: Coordinates?
) {
    fun create(
        obviRiaInteractor: ObviRiaRepository,
        collectEventManager: CollectEventController,
        billingSystem: BillingSystem,
        downloadManager: PurchaseManager,
        musicManager: SoundController
    ): CollectPrizesPresenter {
        // Argument order must match the CollectPrizesPresenterImpl constructor: prizeSource goes
        // last, after the services, not beside the other prize values.
        return CollectPrizesPresenterImpl(
            prizes, prize, obviRiaInteractor,
            collectEventManager, billingSystem, downloadManager,
            musicManager, prizeSource
        )
    }
}
