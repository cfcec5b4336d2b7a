/*
 * Contract for the About presenter: view attachment plus one handler for each link or button
 * click.
 */
package com.rentania.mpuzzle.android.game.fragments.about

import com.rentania.mpuzzle.android.game.fragments.ViewAttachable

interface AboutPresenter : ViewAttachable<AboutView> {
    fun onTermsOfUseClicked()
    fun onPrivacyPolicyClicked()
    fun onFacebookClicked()
    fun onSupportClicked()
}
