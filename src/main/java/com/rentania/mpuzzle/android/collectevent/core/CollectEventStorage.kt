/*
 * Persistence contract for collect-event data: the config and event entity as objects, a state
 * string, start and end popup-shown flags, last rewarded points, and a clear operation.
 */
package com.rentania.mpuzzle.android.collectevent.core

import com.rentania.mpuzzle.android.api.model.legacy.configs.CollectEventsConfig

interface CollectEventStorage {
    fun saveConfig(config: CollectEventsConfig)
    fun getConfig(): CollectEventsConfig?

    fun saveEvent(eventState: EventEntity)
    fun load(): EventEntity?

    fun setEventState(eventState: String)
    fun getEventState(): String?

    fun isEndPopupShown(): Boolean
    fun markEndPopupShown()

    fun isStartPopupShown(): Boolean
    fun markStartPopupShown()

    fun setLastRewardedPoints(points: Int)
    fun getLastRewardedPoints(): Int

    fun clear()
}
