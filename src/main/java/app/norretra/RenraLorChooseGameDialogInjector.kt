package app.norretra

import com.rentania.mpuzzle.android.game.fragments.renralor.choosegame.RenraLorChooseGameDialog

/**
 * Filling the fields of a RenraLorChooseGameDialog from outside its constructor.
 */
interface RenraLorChooseGameDialogInjector {
    fun inject(dialog: RenraLorChooseGameDialog)

}
