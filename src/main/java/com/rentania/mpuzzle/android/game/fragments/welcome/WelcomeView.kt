/*
 * Screen operations the welcome presenter drives.
 */
package com.rentania.mpuzzle.android.game.fragments.welcome

interface WelcomeView {
    fun showContent(config: WelcomeConfig)
    fun setPlayEnabled(enabled: Boolean)
}
