/*
 * Holds the welcome background image and flags choosing which optional controls appear.
 */
package com.rentania.mpuzzle.android.game.fragments.welcome

import com.rentania.utils.AbstractImage as ImageSource

data class WelcomeConfig(
        val bg: ImageSource,
        val needPrivacyPolicy: Boolean,
        val needSaveProgress: Boolean
)
