/*
 * Lets the presenter close the info-filling dialog after a successful registration.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.zenvario.infofilling

interface InfoFillingView {
    fun exit()
}
