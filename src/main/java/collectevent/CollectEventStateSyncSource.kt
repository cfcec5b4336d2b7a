/*
 * Defines the contract for syncing collect-event state. The default methods run a full or
 * incremental sync with no stats, group id or puzzle ids.
 */
package collectevent

import io.reactivex.Single
import events.EventStatsResponse as CollectEventState

interface CollectEventStateSyncSource {
    fun syncState(fullSync: Boolean,
                  statsGrouped: Map<Int, Map<String, Int>>? = null,
                  createGroupId: Int? = null,
                  puzzleIds: List<String>? = null
    ): Single<CollectEventState>

    fun syncStateFull(): Single<CollectEventState> =
        syncState(fullSync = true)

    fun syncStateIncremental(): Single<CollectEventState> =
        syncState(fullSync = false)
}
