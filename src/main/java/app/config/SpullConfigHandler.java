/*
 * Placement config handler built on the cache-first base: it keys its stored copy by adGroup plus
 * placementId and fetches from api_7004 with ad_group and placement_id. onSuccess turns the
 * response into a PlacementPayload, and onComplete reports success or failure to the base class
 * callback, which does the saving.
 */
package app.config;

import android.content.Context;

import app.ads.PlacementPayload;
import app.network.ResponseListener;

import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class SpullConfigHandler extends BasePullConfigHandler<PlacementPayload> {
  private String adGroup;

  String placementId;

  public SpullConfigHandler(Context context, String adGroup, String placementId) {
    super(context);
    this.adGroup = adGroup;
    this.placementId = placementId;
  }

  @Override
  public final String getKey() {
    // Example: adGroup "g1" with placementId "p9" gives key "g1p9", saved as "g1p9_pull".
    return adGroup + placementId;
  }

  @Override
  protected final void pullRemote(final BasePullConfigHandler.PullConfigCallback callback) {
    CoreUtils.requestApi(context, "api_7004", true,
      CoreUtils.toMap(new String[]{"ad_group", "placement_id"},
                      new Object[]{adGroup, placementId}), new ResponseListener() {
        PlacementPayload placementPayload;

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete() {
          if (placementPayload != null && placementPayload.isValid()) {
            LogUtils.i("SpullConfigHandler", "get spull config from remote server succeed.");
            // This runs before callback.onSuccess, so the base class saves under the server's id;
            // for example, "g1p9" becomes "g1p10" if the server returns "p10".
            placementId = placementPayload.placementId;
            if (callback != null) {
              callback.onSuccess(placementPayload);
            }
          } else {
            LogUtils.i("SpullConfigHandler", "get spull config from remote server failed.");
            if (callback != null) {
              callback.onFailure();
            }
          }
        }

        @Override
        public void onError(String error) {
        }

        @Override
        public void onSuccess(Object response) {
          String responseStr = (String) response;
          try {
            // copy the root's out_data into data as outdata
            JSONObject data = new JSONObject(responseStr).getJSONObject("data");
            // If either "data" or "out_data" is absent, the JSONException leaves placementPayload
            // null.
            data.put("outdata", new JSONObject(responseStr).getJSONObject("out_data"));
            placementPayload = new PlacementPayload(data.toString());
          } catch (JSONException e) {
            LogUtils.w("SpullConfigHandler", "server resposne to SpullConfig failed.", e);
          }
        }
      });
  }

}
