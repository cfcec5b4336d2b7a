package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import androidx.annotation.DrawableRes

/**
 * Open so fixed label types can supply their own drawable pair.
 */
open class AdsLabelRes(
    @DrawableRes val iconRes: Int,
    @DrawableRes val copyrightRes: Int,
)
