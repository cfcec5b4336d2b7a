/*
 * Deferred GDPR switch that passes the stored flag to MopubSdk.enableGDPR, but only once the SDK
 * reports it is initialized.
 */
package com.evrito.mopub.sdk.pending

import com.evrito.mopub.sdk.MopubSdk

internal class PendingGDPR(
    private val mopubSdk: MopubSdk,
    private val value: Boolean
) : PendingCommand {

    override val type: CommandType = CommandType.GDPR

    override fun execute() {
        if (mopubSdk.isInitialize) mopubSdk.enableGDPR(value)
    }
}
