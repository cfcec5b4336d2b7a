/*
 * Gives every adapter callback an empty body, so a listener can subclass this and override only
 * the events it needs.
 */
package com.evrito.mopub.advertisement.listeners

import com.evrito.mopub.advertisement.adapter.AdAdapter

abstract class AdAdapterListenerStub : AdAdapterListener {
    override fun onAdRequest(adapter: AdAdapter) {}
    override fun onAdFailed(adapter: AdAdapter, error: String) {}
    override fun onAdLoaded(adapter: AdAdapter) {}
    override fun onAdOpen(adapter: AdAdapter) {}
    override fun onAdClose(adapter: AdAdapter, rewarded: Boolean) {}
    override fun onAdClick(adapter: AdAdapter) {}
    override fun onAdRewarded(adapter: AdAdapter, amount: Int) {}
}
