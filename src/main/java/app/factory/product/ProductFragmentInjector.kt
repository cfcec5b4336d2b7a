/*
 * Declares the hook through which a ProductFragment receives its dependencies.
 */
package app.factory.product

import com.rentania.mpuzzle.android.game.fragments.product.ProductFragment

interface ProductFragmentInjector {
    fun inject(fragment: ProductFragment)
}
