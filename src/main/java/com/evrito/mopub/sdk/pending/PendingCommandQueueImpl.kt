/*
 * Holds at most one pending command per CommandType, so a push replaces any queued command of the
 * same type.
 */
package com.evrito.mopub.sdk.pending

import java.util.HashMap

internal class PendingCommandQueueImpl : PendingCommandQueue {

    private val queue by lazy { HashMap<CommandType, PendingCommand>(CommandType.values().size) }

    override fun push(command: PendingCommand) {
        queue[command.type] = command
    }

    /**
     * Takes the first entry in HashMap iteration order, not push order, and removes it, so the
     * same command is not returned twice.
     */
    override fun poll(): PendingCommand? = queue.values.firstOrNull()?.also {
        removeByType(it.type)
    }

    override fun removeByType(type: CommandType) {
        queue.remove(type)
    }

    override fun clean() {
        queue.clear()
    }

    override fun isEmpty(): Boolean = queue.isEmpty()
}
