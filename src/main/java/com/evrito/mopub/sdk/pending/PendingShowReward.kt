/*
 * Deferred rewarded show that calls MopubSdk.showRewarded(true), only when the SDK reports it is
 * initialized.
 */
package com.evrito.mopub.sdk.pending

import com.evrito.mopub.sdk.MopubSdk

internal class PendingShowReward(
    private val mopubSdk: MopubSdk
) : PendingCommand {

    override val type: CommandType = CommandType.REWARDED

    override fun execute() {
        if (mopubSdk.isInitialize) mopubSdk.showRewarded(true)
    }
}
