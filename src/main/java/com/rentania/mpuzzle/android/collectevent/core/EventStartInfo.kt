/*
 * Bundles whether an uncompleted event exists, which event to start, and the stats response.
 */
package com.rentania.mpuzzle.android.collectevent.core

import events.EventStatsResponse

internal data class EventStartInfo(
    val uncompletedEventExist: Boolean,
    val eventToStart: String,
    val response: EventStatsResponse
)
