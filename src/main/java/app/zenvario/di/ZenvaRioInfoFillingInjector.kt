/*
 * Declares the hook that supplies a ZenvaRioInfoFillingDialogFragment with its dependencies.
 */
package app.zenvario.di

import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling.ZenvaRioInfoFillingDialogFragment

interface ZenvaRioInfoFillingInjector {
    fun inject(dialog: ZenvaRioInfoFillingDialogFragment)
}
