/*
 * Callback contract that supplies dependencies to a collection discount dialog fragment.
 */
package app.di.collection

import com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount.CollectionDiscountDialogFragment

fun interface CollectionDiscountDialogInjector {
    fun inject(fragment: CollectionDiscountDialogFragment)
}
