package com.evrito.mopub.sdk.pending

/**
 * Command for Mopub SDK.
 *
 * Sometimes Mopub can't execute command because not initialized at current time.
 *
 * @see execute
 */
interface PendingCommand {

    /**
     * Type of command.
     */
    val type: CommandType

    /**
     * Execute command.
     */
    fun execute()
}
