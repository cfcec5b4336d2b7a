/*
 * Registers the Mintegral adapter configuration with a MoPub SDK configuration builder when at
 * least two ids are given, passing the first as appId and the second as appKey. With fewer ids the
 * builder is left unchanged, and any ids after the second are ignored.
 */
package com.evrito.mopub.sdk

import com.mopub.common.SdkConfiguration
import com.mopub.mobileads.MintegralAdapterConfiguration
import timber.log.Timber

class MintegralCustomAdapter : MopubCustomAdapter {

    override val netId: String
        get() = "mintegral"

    override fun createAdapter(
        builder: SdkConfiguration.Builder,
        ids: List<String>
    ) {
        if (ids.size > 1) {
            val mapObjects = hashMapOf<String, String>().apply {
                put("appId", ids[0])
                put("appKey", ids[1])
            }
            Timber.d("[MOPUB] init and add Mintegral custom adapter")
            builder.withAdditionalNetwork(MintegralAdapterConfiguration::class.java.name)
            builder.withMediatedNetworkConfiguration(
                MintegralAdapterConfiguration::class.java.name,
                mapObjects)
        }
    }

}
