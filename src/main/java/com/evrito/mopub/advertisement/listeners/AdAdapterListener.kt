/*
 * Declares the adapter lifecycle callbacks, each receiving the adapter that raised it; close also
 * carries whether a reward was earned, and rewarded carries the amount.
 */
package com.evrito.mopub.advertisement.listeners

import com.evrito.mopub.advertisement.adapter.AdAdapter
import com.evrito.mopub.utils.AdListener

interface AdAdapterListener : AdListener {
    fun onAdRequest(adapter: AdAdapter)
    fun onAdFailed(adapter: AdAdapter, error: String)

    fun onAdLoaded(adapter: AdAdapter)

    fun onAdOpen(adapter: AdAdapter)

    fun onAdClose(adapter: AdAdapter, rewarded: Boolean)

    fun onAdClick(adapter: AdAdapter)

    fun onAdRewarded(adapter: AdAdapter, amount: Int)
}
