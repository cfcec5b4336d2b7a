/*
 * Injection contract that supplies dependencies to BuyCoinsFragment.
 */
package di.coins

import com.rentania.mpuzzle.android.game.fragments.dialog.coins.BuyCoinsFragment

interface BuyCoinsInjector {
    fun inject(fragment: BuyCoinsFragment)
}
