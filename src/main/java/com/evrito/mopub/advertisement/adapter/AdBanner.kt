package com.evrito.mopub.advertisement.adapter

import android.content.Context
import android.view.ViewGroup
import com.evrito.mopub.advertisement.BannerOrientation
import com.evrito.mopub.advertisement.BannerSize

/**
 * Adapter of a banner ad
 */
interface AdBanner : AdAdapter {
    /**
     * Caching banner to be invisible in back
     */
    fun cache(context: Context, size: BannerSize, orientation: BannerOrientation)

    /**
     * Showing of actually ad banner
     */
    fun show(container: ViewGroup, size: BannerSize, orientation: BannerOrientation)


}
