package app.syvoria.di

import analytics.AnalyticsManager
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.collectevent.core.CollectEventController
import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.BoostDialogState
import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.SyvoRiaPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.SyvoRiaPresenterImpl

class SyvoRiaModule(private val boostDialogState: BoostDialogState) {

    fun create(collectEventManager: CollectEventController,
               billingSystem: BillingSystem,
               analyticsManager: AnalyticsManager): SyvoRiaPresenter {
        // Every call builds a new SyvoRiaPresenterImpl, but all presenters from one module share
        // the boostDialogState given to its constructor.
        return SyvoRiaPresenterImpl(collectEventManager, billingSystem, analyticsManager, boostDialogState)
    }
}
