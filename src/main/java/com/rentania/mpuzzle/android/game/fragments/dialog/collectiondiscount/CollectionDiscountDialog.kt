/*
 * A plain Dialog subclass built from a FragmentLikeActivity and a theme, with no behavior of its
 * own.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount

import android.app.Dialog
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity

class CollectionDiscountDialog internal constructor(
    context: FragmentLikeActivity,
    theme: Int
) : Dialog(context, theme)
