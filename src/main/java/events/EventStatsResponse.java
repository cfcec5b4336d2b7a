package events;

import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;

/**
 * Reply to the collect-event stats sync (StoreService.addEventStats, SYNC_COLLECT_EVENT_STATS):
 * its status and, on failure, the error.
 */
public class EventStatsResponse extends ApiResponse {
}
