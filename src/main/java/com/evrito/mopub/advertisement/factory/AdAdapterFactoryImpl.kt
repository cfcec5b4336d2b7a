/*
 * Builds the adapters for a unit set. It always creates one interstitial and one rewarded adapter.
 * It adds a single combined banner adapter only when the unit set lists banners. Lifetimes and
 * refresh timeouts from the configuration are multiplied by 1000 before being passed on.
 */
package com.evrito.mopub.advertisement.factory

import com.evrito.mopub.advertisement.AdFormat
import com.evrito.mopub.advertisement.adapter.AdAdapter
import com.evrito.mopub.advertisement.adapter.BannerClickSettings
import com.evrito.mopub.advertisement.adapter.ClassicalBannerAdapter
import com.evrito.mopub.advertisement.adapter.CombinedBannerAdapter
import com.evrito.mopub.advertisement.adapter.InterstitialAdapter
import com.evrito.mopub.advertisement.adapter.NativeBannerAdapter
import com.evrito.mopub.advertisement.adapter.NativeBannerRendersFactory
import com.evrito.mopub.advertisement.adapter.RewardedAdapter
import com.evrito.mopub.sdk.configuration.units.Unitset

internal class AdAdapterFactoryImpl(private val nativeBannerRendersFactory: NativeBannerRendersFactory) : AdAdapterFactory {

    override fun create(unitset: Unitset, bannerClickSettings: BannerClickSettings): Map<AdFormat, AdAdapter?> {
        return mutableMapOf<AdFormat, AdAdapter>().apply {
            // A configured interLifetime of 30 becomes 30000; it is widened to Long first, so the
            // product is computed as a Long.
            put(AdFormat.INTERSTITIAL, InterstitialAdapter(unitset.configuration.interstitialUnitId,
                    unitset.configuration.interLifetime.toLong()*1000))
            put(AdFormat.REWARDED_VIDEO, RewardedAdapter(unitset.configuration.rewarderUnitId,
                    unitset.configuration.rewardLifetime.toLong()*1000))

            // With no banners, the BANNER key is absent from the map rather than mapped to null.
            if (unitset.banners.isNotEmpty()) {
                val adapters = unitset.banners.map {
                    return@map when (it.format) {
                        // Only BANNER-format entries become classical banners. Every other format
                        // becomes a native banner that shares the renders factory and click
                        // settings, and list order is kept.
                        AdFormat.BANNER -> ClassicalBannerAdapter(it.id)
                        else -> NativeBannerAdapter(it.id,
                                nativeBannerRendersFactory,
                                unitset.configuration.nativeBannerRefreshTimeout*1000.toLong(),
                                bannerClickSettings)
                    }
                }.toList()
                put(AdFormat.BANNER, CombinedBannerAdapter(adapters, unitset.configuration.bannerSetRefreshTimeout*1000.toLong()))
            }
        }
    }

}
