/*
 * Builds the statistics presenter. The DeviceKeyStore is fixed when the module is created, while
 * the other services are passed in on each call and handed on to a new StatisticPresenter, which
 * is returned as its contract.
 */
package app.di.statistic

import app.level.LevelManager
import data.DataController
import social2.SocialSession
import api.request.DeviceKeyStore
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.statistic.StatisticContract
import com.rentania.mpuzzle.android.game.fragments.statistic.StatisticPresenter

class StatisticModule(private val loginData: DeviceKeyStore) {

    fun createPresenter(
        billingSystem: BillingSystem,
        socialHelper: SocialSession,
        dataController: DataController,
        levelManager: LevelManager
    ): StatisticContract {
        return StatisticPresenter(loginData, billingSystem, socialHelper, dataController, levelManager)
    }
}
