/*
 * Contract for a network that MopubSdkImpl starts before MoPub. It is matched by networkName
 * against the unitset and its preinit calls run one after another. Only the networks whose preinit
 * returns true are passed on as started.
 */
package com.evrito.mopub.sdk

import android.app.Activity

/**
 * A mediated network that must be started before MoPub itself; networkName matches the netId of its
 * [MopubCustomAdapter].
 */
interface MopubCustomNetwork {

    val networkName: String

    /**
     * Starts the network with its lead ids; returns whether it started.
     */
    suspend fun preinit(activity: Activity, leadIds: List<String>): Boolean
}
