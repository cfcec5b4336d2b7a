package com.rentania.utils.ad.inga

import ym.w_2

interface IngaEventStore {

    fun insert(ingaEvent: IngaEvent)
    fun update(ingaEvent: IngaEvent)
    /**
     * The count argument caps how many unsynced events one call returns.
     */
    fun getUnsyncedEvents(count: Int): w_2<List<IngaEvent>>
    fun countUnsynced(limit: Int): Int
}
