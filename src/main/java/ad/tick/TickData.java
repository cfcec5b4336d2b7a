/*
 * Immutable holder for one answer of the tick ad source. Every field is public and final and is
 * set once by the constructor without checks, so null JSON or null ids pass through as given.
 */
package ad.tick;

import org.json.JSONObject;

/**
 * One answer of the tick ad source: its status and ad type, the ad's data and the source's extra
 * data as JSON, and the ids of the slot and request it answers.
 */
public final class TickData {
    public final int status;
    public final JSONObject data;
    public final int adType;
    public final JSONObject outData;
    public final String slotId;
    public final String requestId;

    public TickData(int status, JSONObject data, int adType, JSONObject outData, String slotId, String requestId) {
        this.status = status;
        this.data = data;
        this.adType = adType;
        this.outData = outData;
        this.slotId = slotId;
        this.requestId = requestId;
    }
}
