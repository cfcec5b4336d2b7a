/*
 * Abstract ad payload: subclasses supply eight field values through the getters, isValid requires
 * all of them to be present, and toJsonString writes them under fixed JSON keys. loadSafely runs
 * the subclass's onLoad hook with any exception swallowed.
 */
package app.ads;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdPayload {
	/**
	 * The argument is ignored here; a subclass constructor has to parse it itself.
	 */
	public AdPayload(String jsonPayload) {
	}

	public abstract int getVersionCode();

	public abstract String getSgid();

	public abstract String getPpId();

	public abstract JSONObject getOutData();

	public abstract String getLocation();

	public abstract String getBkey();

	public abstract String getEid();

	public abstract String getSougouFrom();

	protected abstract void onLoad(String payload);

	/**
	 * A failure inside onLoad is silent: the caller gets no signal, and the fields keep whatever
	 * onLoad set before it threw.
	 */
	public final void loadSafely(String payload) {
		try {
			onLoad(payload);
		} catch (Exception ignored) {

		}
	}

	public boolean isValid() {
		return !TextUtils.isEmpty(getPpId())
				&& !TextUtils.isEmpty(getSgid())
				&& getVersionCode() != 0
				&& getOutData() != null
				&& !TextUtils.isEmpty(getLocation())
				&& !TextUtils.isEmpty(getBkey())
				&& !TextUtils.isEmpty(getEid())
				&& !TextUtils.isEmpty(getSougouFrom());
	}

	/**
	 * A JSONException yields an empty string, not partial JSON.
	 */
	public String toJsonString() {
		JSONObject json = new JSONObject();
		try {
			json.put("ppid", getPpId());
			json.put("versioncode", getVersionCode());
			json.put("sgid", getSgid());
			json.put("outdata", getOutData());
			json.put("location", getLocation());
			json.put("bkey", getBkey());
			json.put("eid", getEid());
			json.put("sougou_from", getSougouFrom());
			return json.toString();
		} catch (JSONException e) {
			return "";
		}
	}

	@NonNull
	@Override
	public String toString() {
		return toJsonString();
	}
}
