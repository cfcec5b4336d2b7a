/*
 * Declares how a unit set plus banner click settings become one ad adapter per ad format, keyed by
 * that format.
 */
package com.evrito.mopub.advertisement.factory

import com.evrito.mopub.advertisement.AdFormat
import com.evrito.mopub.advertisement.adapter.AdAdapter
import com.evrito.mopub.advertisement.adapter.BannerClickSettings
import com.evrito.mopub.sdk.configuration.units.Unitset

internal interface AdAdapterFactory{

    fun create(unitset: Unitset, bannerClickSettings: BannerClickSettings): Map<AdFormat, AdAdapter?>

}
