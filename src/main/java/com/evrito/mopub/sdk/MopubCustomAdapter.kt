/*
 * Declares a network id and how its ids join an SDK configuration builder.
 */
package com.evrito.mopub.sdk

import com.mopub.common.SdkConfiguration

interface MopubCustomAdapter {

    val netId: String

    fun createAdapter(builder: SdkConfiguration.Builder,
                      leadIds: List<String>)

}
