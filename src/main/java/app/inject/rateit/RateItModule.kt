/*
 * Builds the rate-it dialog's objects in a chain. A Context yields a RateItStrategyFactory, and
 * that factory yields a RateItRouterImpl. The router, together with a RateItManager and an
 * AnalyticsManager, yields a RateItPresenterImpl. The module holds no state, so every call returns
 * a new object and any sharing is left to the providers that call it.
 */
package app.inject.rateit

import analytics.AnalyticsManager
import android.content.Context
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItRouterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItStrategyFactory

/**
 * The rate-it dialog's module: builds its presenter, and the router that picks how the store is
 * opened.
 */
class RateItModule {

    fun provideRateItSettings(context: Context): RateItStrategyFactory = RateItStrategyFactory(context)

    fun provideRateItState(settings: RateItStrategyFactory): RateItRouter = RateItRouterImpl(settings)

    fun provideRateItPresenter(
        rateItManager: RateItManager,
        router: RateItRouter,
        analyticsManager: AnalyticsManager
    ): RateItPresenter = RateItPresenterImpl(rateItManager, router, analyticsManager)
}
