package app.syvoria.di

import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.SyvoRiaDialogFragment

/**
 * Supplies dependencies to a SyvoRiaDialogFragment instance passed in.
 */
interface SyvoRiaDialogInjector {

    fun inject(fragment: SyvoRiaDialogFragment)
}
