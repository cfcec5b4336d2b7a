package com.evrito.mopub.sdk.pending

/**
 * Queue with pending commands.
 *
 * @see PendingCommand
 */
interface PendingCommandQueue {

    /**
     * Push command to queue.
     */
    fun push(command: PendingCommand)

    /**
     * Pop command from queue.
     *
     * Return NULL if queue is empty.
     */
    fun poll(): PendingCommand?

    /**
     * Remove from queue all command of this type.
     */
    fun removeByType(type: CommandType)

    /**
     * Clean queue.
     */
    fun clean()

    /**
     * Check if queue is empty.
     */
    fun isEmpty(): Boolean
}
