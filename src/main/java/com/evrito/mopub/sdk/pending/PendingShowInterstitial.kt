/*
 * Deferred interstitial show that calls MopubSdk.showInterstitial(true), only when the SDK reports
 * it is initialized.
 */
package com.evrito.mopub.sdk.pending

import com.evrito.mopub.sdk.MopubSdk

internal class PendingShowInterstitial(
    private val mopubSdk: MopubSdk
) : PendingCommand {

    override val type: CommandType = CommandType.INTERSTITIAL

    override fun execute() {
        if (mopubSdk.isInitialize) mopubSdk.showInterstitial(true)
    }
}
