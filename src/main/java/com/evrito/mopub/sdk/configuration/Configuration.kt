/*
 * Bundles a parsed Unitset with banner click settings into a read-only object that is created only
 * through Builder.build().
 */
package com.evrito.mopub.sdk.configuration

import com.evrito.mopub.advertisement.adapter.BannerClickSettings
import com.evrito.mopub.sdk.configuration.units.Unitset

class Configuration private constructor(builder: Builder) {

    val unitset: Unitset = builder.unitset
    val clickableBannerSettings: BannerClickSettings = builder.clickableBannerSettings

    override fun toString(): String {
        return "unitset $unitset \n clickableBannerSettings $clickableBannerSettings"
    }

    /**
     * clickableBannerSettings is a var, so it can be reassigned before build(), which reads
     * whatever value it holds at that moment.
     */
    class Builder(var clickableBannerSettings: BannerClickSettings, val unitset: Unitset) {

        fun build(): Configuration {
            return Configuration(this)
        }
    }
}
