/*
 * The single navigation action the block presenter needs: leaving to the menu.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.block

interface ZenvaRioBlockRouter {

    fun exitToMenu()

}
