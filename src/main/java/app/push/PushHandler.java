/*
 * Reads a JSON response body for its ad_data field, then reports to a PushCallback once the
 * request finishes. onSuccess only records adData and rawResponse, and onComplete decides between
 * onSuccess and onFailure from those fields, so a result appears only if onSuccess ran before
 * onComplete. onStart and onError do nothing.
 */
package app.push;

import android.text.TextUtils;

import com.ap.android.trunk.sdk.core.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ResponseListener;

public final class PushHandler implements ResponseListener {
    final PushCallback callback;
    String adData = null;
    String rawResponse = null;

    public PushHandler(PushCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Object responseBody) {
        String response = (String) responseBody;
        try {
            final JSONObject jsonResponse = new JSONObject(response);
            // A missing or non-numeric code throws here, so adData stays unset.
            Integer.parseInt(jsonResponse.get("code").toString());
            // An absent key and an explicit JSON null both count as failure.
            if (jsonResponse.isNull("ad_data")) throw new JSONException("ad_data is missing or null");
            adData = jsonResponse.getString("ad_data");
            rawResponse = response;
        } catch (Exception e) {
            LogUtils.w("PushHandler", "parse push response failed", e);
        }
    }

    @Override
    public void onComplete() {
        // An empty ad_data string ("") also ends in onFailure.
        if (TextUtils.isEmpty(adData) || TextUtils.isEmpty(rawResponse)) {
            if (callback != null) callback.onFailure();
        } else {
            if (callback != null) callback.onSuccess(adData, rawResponse);
        }
    }

    @Override
    public void onError(String error) {

    }
}
