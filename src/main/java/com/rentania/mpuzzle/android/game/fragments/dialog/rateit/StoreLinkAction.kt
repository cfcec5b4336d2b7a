/*
 * Opens a fixed web page for the given PlatformType through IntentUtils.openUri. Only TETN and
 * TAPTAP have a page.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

import android.content.Context
import android.net.Uri
import com.rentania.mpuzzle.android.constansts.PlatformType
import com.rentania.utils.IntentUtils

class StoreLinkAction(
    private val context: Context,
    private val store: PlatformType
) : RateItStoreAction {

    override fun perform() {
        when (store) {
            PlatformType.TETN -> IntentUtils.openUri(
                context,
                Uri.parse("https://www.3839.com/a/132317.htm")
            )

            // Any other platform type falls through to the empty else branch and does nothing, so
            // supporting a new store requires its own branch here.
            PlatformType.TAPTAP -> IntentUtils.openUri(
                context,
                Uri.parse("https://www.taptap.com/app/211667")
            )

            else -> {}
        }
    }

}
