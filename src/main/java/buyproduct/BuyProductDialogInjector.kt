/*
 * Declares the hook through which a BuyProductDialogFragment receives its dependencies.
 */
package buyproduct

import com.rentania.mpuzzle.android.game.fragments.dialog.product.BuyProductDialogFragment

interface BuyProductDialogInjector {
    fun inject(dialogFragment: BuyProductDialogFragment)
}
