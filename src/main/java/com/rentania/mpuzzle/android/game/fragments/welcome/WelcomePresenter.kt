/*
 * Receives the welcome screen's user actions: play, save progress and the two policy links.
 */
package com.rentania.mpuzzle.android.game.fragments.welcome

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface WelcomePresenter : ViewAttachable<WelcomeView> {
    fun onPlay()
    fun onSaveProgressClick()
    fun onPrivacyPolicyClick()
    fun onTermsOfUseClick()
}
