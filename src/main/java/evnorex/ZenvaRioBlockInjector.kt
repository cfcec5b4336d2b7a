/*
 * Declares injection of dependencies into the block dialog fragment.
 */
package evnorex

import com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.block.ZenvaRioBlockDialogFragment

interface ZenvaRioBlockInjector {

    fun inject(fragment: ZenvaRioBlockDialogFragment)
}
