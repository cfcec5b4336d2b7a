/*
 * Gson maps the reply's event, points, boosts, start_date and expired keys onto these fields, and
 * the getters only read them back; toString prints all five on one line.
 */
package events;

import com.google.gson.annotations.SerializedName;
import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;

/**
 * Reply to the collect-event stats sync (StoreService.addEventStats, SYNC_COLLECT_EVENT_STATS):
 * its status and, on failure, the error; on success the server's view of the current collect
 * event: its name, the points and boosts counted so far, its start and whether it has expired.
 */
public class EventStatsResponse extends ApiResponse {

	/**
	 * Starts as the empty string, so a reply without an event key still gives getEvent a non-null
	 * name.
	 */
	@SerializedName("event")
	private String event = "";

	@SerializedName("points")
	private int points;

	@SerializedName("boosts")
	private int boosts;

	/** "yyyy-MM-dd HH:mm:ss" in UTC. */
	@SerializedName("start_date")
	private String startDate;

	@SerializedName("expired")
	private boolean expired;

	/**
	 * An explicit JSON null in the reply overwrites the empty default, hence this second check.
	 */
	public String getEvent() {
		return event != null ? event : "";
	}

	public int getPoints() {
		return points;
	}

	public int getBoosts() {
		return boosts;
	}

	/**
	 * Null when the reply has no start_date key, since this field has no default.
	 */
	public String getStartDate() {
		return startDate;
	}

	public boolean getExpired() {
		return expired;
	}

	@Override
	public String toString() {
		return "EventStatsResponse{event='" + event + "', points=" + points + ", boosts=" + boosts
				+ ", startDate='" + startDate + "', expired=" + expired + '}';
	}
}
