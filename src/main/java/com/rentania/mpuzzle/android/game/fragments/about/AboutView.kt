/*
 * Visibility switches the presenter sets when it attaches to the About screen.
 */
package com.rentania.mpuzzle.android.game.fragments.about

interface AboutView {
    fun setFacebookVisibility(visible: Boolean)
    fun setPrivacyPolicyVisibility(visible: Boolean)
}
