/*
 * Abstracts storage of ad events, with limited reads of unsynced events and limited purges of
 * synced ones.
 */
package com.rentania.mpuzzle.database

import com.rentania.utils.ad.inga.IngaEvent

interface InGaEventStore {
    fun getUnsyncedEvents(limit: Int): List<IngaEvent>
    fun countUnsyncedEvents(limit: Int): Int
    fun storeEvent(event: IngaEvent)
    fun deleteEvent(event: IngaEvent)
    fun deleteSyncedEvents(limit: Int)
}
