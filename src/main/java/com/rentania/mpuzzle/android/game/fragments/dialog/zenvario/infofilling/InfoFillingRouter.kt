/*
 * Navigation contract the info-filling presenter uses to report invalid input.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling

interface InfoFillingRouter {
    fun showError()
}
