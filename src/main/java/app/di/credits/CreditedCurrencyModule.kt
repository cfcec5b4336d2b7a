package app.di.credits

import androidx.fragment.app.Fragment
import app.user.RewardValue
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.TopBarCoinsPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency.CreditedCurrencyPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency.CreditedCurrencyPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency.CreditedCurrencyRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.creditedcurrency.CreditedCurrencyRouterImpl
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import rewards.RewardInfo

/**
 * Builds the credited-currency dialog's parts for one dialog: the reward it shows, the amount and
 * whether more ads are offered after it.
 */
class CreditedCurrencyModule(
    private val fragment: Fragment,
    private val rewardInfo: RewardInfo,
    private val rewardAmount: RewardValue,
    private val needNewAds: Boolean
) {

    /**
     * The coins fly into the top bar of the activity.
     */
    fun provideCoinsCounter(activity: MainActivity): CoinsCounter = TopBarCoinsPresenter(activity)

    fun provideRouter(appNavigator: AppNavigator): CreditedCurrencyRouter =
        CreditedCurrencyRouterImpl(fragment, appNavigator)

    fun providePresenter(
        coinsCounter: CoinsCounter,
        router: CreditedCurrencyRouter,
        coinsManager: CoinsManager
    ): CreditedCurrencyPresenter = CreditedCurrencyPresenterImpl(
        coinsCounter, router, rewardInfo, rewardAmount, needNewAds, coinsManager
    )
}
