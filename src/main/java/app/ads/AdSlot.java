/*
 * Holds one ad slot, built either from a JSON object or from explicit values; isValid needs type,
 * mid and adId, and toString writes all six fields back under the same keys the parsing
 * constructor reads.
 */
package app.ads;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdSlot {
	public String type;
	private String mid;
	public String adId;
	public String templateId;
	private int time;
	private int displayTime;

	/**
	 * Keys are read in a fixed order with throwing getters. For example, a slot JSON lacking
	 * "tplid" keeps type, mid and adId but leaves templateId null and both times 0. Null input
	 * parses as "" and fails at once, leaving every field at its default.
	 */
	public AdSlot(String slotJson) {
		int time = 0;
		int displayTime = 0;
		String type = null;
		String mid = null;
		String adId = null;
		String templateId = null;

		// Values read before a missing or malformed key are kept.
		try {
			JSONObject json = new JSONObject(slotJson == null ? "" : slotJson);
			type = json.getString("type");
			mid = json.getString("mid");
			adId = json.getString("adid");
			templateId = json.getString("tplid");
			time = json.getInt("time");
			displayTime = json.getInt("displayTime");
		} catch (JSONException ignored) {

		}

		this.type = type;
		this.mid = mid;
		this.adId = adId;
		this.templateId = templateId;
		this.time = time;
		this.displayTime = displayTime;
	}

	public AdSlot(String type, String mId, String adId, String templateId, int time, int displayTime) {
		this.type = type;
		this.mid = mId;
		this.adId = adId;
		this.templateId = templateId;
		this.time = time;
		this.displayTime = displayTime;
	}

	public final boolean isValid() {
		return !TextUtils.isEmpty(type) && !TextUtils.isEmpty(mid) && !TextUtils.isEmpty(adId);
	}

	@NonNull
	@Override
	public final String toString() {
		JSONObject json = new JSONObject();
		try {
			json.put("type", type);
			json.put("mid", mid);
			json.put("adid", adId);
			json.put("tplid", templateId);
			json.put("time", time);
			json.put("displayTime", displayTime);
			return json.toString();
		} catch (JSONException e) {
			return "";
		}
	}
}
