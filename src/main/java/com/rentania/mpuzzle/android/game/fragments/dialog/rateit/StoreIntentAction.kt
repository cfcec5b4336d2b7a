/*
 * Opens the store through IntentUtils.openFirstResolvable, passing the URIs in the order the
 * factory added them. The list is kept as given, with no checks here.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

import android.content.Context
import android.net.Uri
import com.rentania.utils.IntentUtils

class StoreIntentAction(
    private val context: Context,
    private val uris: List<Uri>
) : RateItStoreAction {
    override fun perform() {
        IntentUtils.openFirstResolvable(context, uris)
    }
}
