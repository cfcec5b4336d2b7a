package com.evrito.mopub.advertisement.adapter

import com.evrito.mopub.advertisement.AdFormat
import com.evrito.mopub.advertisement.listeners.AdAdapterListener
import com.evrito.mopub.advertisement.listeners.ListenerHandler

/**
 * Interface, that describes an abstract advertisement adapter.
 * It looks like Facade pattern
 */
interface AdAdapter : ListenerHandler<AdAdapterListener> {
    /**
     * Actually ad unit id, that used in request to fetch ad
     */
    val adUnitId: String

    /**
     * Format of this ad
     */
    val format: AdFormat

    /**
     * Invalidate ad resources and send invalidate request
     */
    fun invalidate()

    /**
     * Checks banner is ready to show
     */
    fun isReady(): Boolean

    /**
     * Checks banner is ready to show
     */
    fun isReady(timeout:Long, listener: AdReadyListener)

}
