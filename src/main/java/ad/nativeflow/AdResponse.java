/*
 * Parses an ad response from a JSON object holding an "out_data" object and a "data" object whose
 * keys fill the id, location, key and version fields read by the getters. The constructor builds
 * that JSON from a TickData, copying its outData and data, and hands the string to the inherited
 * loadSafely; onLoad reads the same layout back.
 */
package ad.nativeflow;

import app.ads.AdPayload;

import ad.tick.TickData;

import org.json.JSONObject;

public final class AdResponse extends AdPayload {

    private String ppId;
    private String sgid;
    private String location;
    private String bkey;
    private String eid;
    private String sougouFrom;
    /**
     * Package-private with no getter; set from "placement_id" like the other string fields.
     */
    String placementId;
    private JSONObject outData;
    private int versionCode;

    public AdResponse(final TickData data) {
        super(null);
        final JSONObject json = new JSONObject();
        if(data != null) {
            // Without data.data nothing is copied, not even outData, and the JSON stays "{}";
            // putOpt also skips any null value.
            if(data.data != null) {
                try {
                    json.putOpt("out_data", data.outData);
                    json.putOpt("data", data.data);
                } catch (Exception ignored) {
                }
            }
        }
        this.loadSafely(json.toString());
    }

    @Override
    public final JSONObject getOutData() {
        return this.outData;
    }

    @Override
    public final String getPpId() {
        return this.ppId;
    }

    @Override
    public final void onLoad(final String jsonString) {
        // Malformed input is swallowed, leaving every field as it was; a missing key gives "" from
        // optString and 0 from optInt.
        try {
            final JSONObject config = new JSONObject(jsonString);
            this.outData = config.optJSONObject("out_data");
            final JSONObject data = config.optJSONObject("data");
            if (data != null) {
                this.ppId = data.optString("ppid");
                this.versionCode = data.optInt("versioncode");
                this.sgid = data.optString("sgid");
                this.bkey = data.optString("bkey");
                this.location = data.optString("location");
                this.eid = data.optString("eid");
                this.sougouFrom = data.optString("sougou_from");
                this.placementId = data.optString("placement_id");
            }
        } catch (final Exception ignored) {
        }
    }

    @Override
    public final int getVersionCode() {
        return this.versionCode;
    }

    @Override
    public final String getSgid() {
        return this.sgid;
    }

    @Override
    public final String getLocation() {
        return this.location;
    }

    @Override
    public final String getBkey() {
        return this.bkey;
    }

    @Override
    public final String getSougouFrom() {
        return this.sougouFrom;
    }

    @Override
    public final String getEid() {
        return this.eid;
    }

}
