/*
 * Resolves a store action anew on each call and performs it. Nothing happens when the factory
 * returns null.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

class RateItRouterImpl(private val rateItStrategyFactory: RateItStrategyFactory) : RateItRouter {
    override fun openStore() {
        rateItStrategyFactory
                .resolveStoreAction()
                ?.perform()
    }
}
