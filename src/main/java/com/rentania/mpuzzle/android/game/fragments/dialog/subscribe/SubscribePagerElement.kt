/*
 * One carousel page, described by image, text and text colour resource ids. The adapter shown
 * reads only the drawable.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SubscribePagerElement(@DrawableRes val drawable: Int, @StringRes val text: Int, @ColorRes val textColor: Int)
