/*
 * Abstracts storage of analytics events: read all, insert one, and update or delete in batches.
 */
package com.rentania.mpuzzle.database

import app.analytics.AnalyticsEvent

interface AnalyticsEventStore {
    fun getAllEvents(): List<AnalyticsEvent>
    fun insertEvent(event: AnalyticsEvent)
    fun updateEvents(events: List<AnalyticsEvent>)
    fun deleteEvents(events: List<AnalyticsEvent>)
}
