/*
 * Declares a single inject method that takes a ZenvaRioIntroDialogFragment.
 */
package app.evnorex

import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info.ZenvaRioIntroDialogFragment

interface ZenvaRioIntroInjector {

    fun inject(fragment: ZenvaRioIntroDialogFragment)
}
