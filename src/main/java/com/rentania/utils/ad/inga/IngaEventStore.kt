package com.rentania.utils.ad.inga

import io.reactivex.Single

interface IngaEventStore {

    fun insert(ingaEvent: IngaEvent)
    fun update(ingaEvent: IngaEvent)
    /**
     * The count argument caps how many unsynced events one call returns.
     */
    fun getUnsyncedEvents(count: Int): Single<List<IngaEvent>>
    fun countUnsynced(limit: Int): Int
    /**
     * Removes up to limit events already marked as synced.
     */
    fun deleteSyncedEvents(limit: Int)
}
