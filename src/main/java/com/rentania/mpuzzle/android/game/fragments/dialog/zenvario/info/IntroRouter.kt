/*
 * Navigation contract that the intro presenter uses for its only action.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.info

interface IntroRouter {
    fun openRegistration()
}
