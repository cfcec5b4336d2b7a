/*
 * Chooses how to open the store. It returns a StoreIntentAction over the built URIs when at least
 * one was added. Otherwise it returns a StoreLinkAction for the PlatformType found by id, or null
 * when that lookup finds nothing, in which case the router does nothing.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

import android.content.Context
import android.net.Uri
import com.rentania.mpuzzle.android.constansts.PlatformType
import com.rentania.utils.StringUtils2

class RateItStrategyFactory(private val context: Context)  {

    fun resolveStoreAction(): RateItStoreAction? {
        val uris = mutableListOf<Uri>()

        val storeAppUrl = ""
        // Each base URL gets the package name appended and is added only when it is non-empty. The
        // app URI is added first, so it comes before the web URI in the list.
        if (!StringUtils2.isNullOrEmpty(storeAppUrl)) {
            uris.add(Uri.parse("$storeAppUrl${context.packageName}"))
        }

        val storeWebUrl = ""
        if (!StringUtils2.isNullOrEmpty(storeWebUrl)) {
            uris.add(Uri.parse("$storeWebUrl${context.packageName}"))
        }

        return if (uris.isNotEmpty()) {
            StoreIntentAction(context, uris)
        } else {
            PlatformType.findById("3839")?.let {
                StoreLinkAction(context, it)
            }
        }
    }
}
