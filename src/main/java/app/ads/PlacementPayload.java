/*
 * Concrete AdPayload that parses every field in its constructor and adds placement_id, which
 * isValid also requires and toJsonString also writes. The opt* getters turn a missing key into an
 * empty string, 0 or a null outData rather than aborting the parse.
 */
package app.ads;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlacementPayload extends AdPayload {

	private String ppId;

	public String placementId;
	private int versionCode;
	private String sgId;
	public JSONObject outData;
	private String location;
	private String bKey;
	private String eId;
	private String sougouFrom;

	/**
	 * Only an unparsable payload reaches the catch, leaving every field null or 0; "{}" instead
	 * gives empty strings, and isValid returns false.
	 */
	public PlacementPayload(String jsonPayload) {
		super(jsonPayload);
		try {
			JSONObject json = new JSONObject(jsonPayload);
			ppId = json.optString("ppid");
			versionCode = json.optInt("versioncode");
			sgId = json.optString("sgid");

			bKey = json.optString("bkey");
			location = json.optString("location");
			eId = json.optString("eid");
			sougouFrom = json.optString("sougou_from");

			outData = json.optJSONObject("outdata");

			placementId = json.optString("placement_id");
		} catch (Exception exception) {
		}
	}

	/**
	 * Empty: parsing is done in the constructor, so loadSafely has no effect here.
	 */
	@Override
	protected final void onLoad(String payload) {

	}

	@Override
	public final int getVersionCode() {
		return versionCode;
	}

	@Override
	public final String getSgid() {
		return sgId;
	}

	@Override
	public final String getPpId() {
		return ppId;
	}

	@Override
	public final JSONObject getOutData() {
		return outData;
	}

	@Override
	public final String getLocation() {
		return location;
	}

	@Override
	public final String getEid() {
		return eId;
	}

	@Override
	public final String getBkey() {
		return bKey;
	}

	@Override
	public final String getSougouFrom() {
		return sougouFrom;
	}

	@Override
	public final boolean isValid() {
		return super.isValid() && !TextUtils.isEmpty(placementId);
	}

	@Override
	public final String toJsonString() {
		// Re-parses the base JSON to add one key; if the base returned "", that parse throws and
		// this returns "" too.
		String adPlacementPayload = super.toJsonString();
		try {
			JSONObject json = new JSONObject(adPlacementPayload);
			json.put("placement_id", placementId);
			return json.toString();
		} catch (JSONException e) {
			return "";
		}
	}
}
