/*
 * Adapts the database repository to the IngaEventStore interface by passing each call straight
 * through. Only the unsynced-event read is deferred into a Single. Counting, inserting and
 * deleting run right away on the caller's thread.
 */
package com.rentania.utils.ad.inga

import com.rentania.mpuzzle.database.InGaEventStore
import io.reactivex.Single

internal class DbIngaEventStore(val dbIngaRepository: InGaEventStore) : IngaEventStore {

    /**
     * Wrapping in Single.fromCallable defers the repository query until the result is subscribed to.
     */
    override fun getUnsyncedEvents(limit: Int): Single<List<IngaEvent>> =
            Single.fromCallable { dbIngaRepository.getUnsyncedEvents(limit) }

    /**
     * Runs the count query immediately and blocks the caller, unlike getUnsyncedEvents.
     */
    override fun countUnsynced(limit: Int): Int = dbIngaRepository.countUnsyncedEvents(limit)

    override fun insert(ingaEvent: IngaEvent) {
        dbIngaRepository.storeEvent(ingaEvent)
    }

    override fun update(ingaEvent: IngaEvent) {
        dbIngaRepository.deleteEvent(ingaEvent)
    }

    override fun deleteSyncedEvents(limit: Int) {
        dbIngaRepository.deleteSyncedEvents(limit)
    }
}
