/*
 * Loads an AdSlot config for one key, optionally from local storage first and then from the remote
 * api_7007 endpoint. With a valid stored slot, load() delivers it at once and refreshes remotely
 * without a second callback. With ignoreLocal, or with no valid stored slot, the caller gets the
 * remote outcome instead. The response listener parses the matching ad entry in onSuccess;
 * onComplete then decides whether to store it under key plus "_sgsdk" and whether to notify.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.AdPayload;
import app.ads.AdSlot;
import app.network.ResponseListener;

import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.x.sgad.ConfigManager;
import com.ap.x.sgad.DeviceInfo;
import com.ap.x.sgad.UrlUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SgsdkConfigHandler {
  String key;

  Context context;

  /**
   * Supplies the request parameters and the location that picks the matching ad entry from the
   * response.
   */
  AdPayload config;

  /**
   * When false, remote results are never written back to preferences.
   */
  boolean saveLocal;

  public SgsdkConfigHandler(Context context, String key, boolean saveLocal,
                            AdPayload config) {
    this.context = context;
    this.config = config;
    this.key = key;
    this.saveLocal = saveLocal;
  }

  public final void load(final boolean ignoreLocal, final SgsdkConfigCallback callback) {
    LogUtils.i("SGSDKConfigHandler", "trying to load sgsdk config, ignoreLocal: " + ignoreLocal);
    if (ignoreLocal) {
      LogUtils.i("SGSDKConfigHandler", "ignore local sgsdk config, just get sgsdk from remote");
      fetchFromRemote(true, callback);
    } else {
      LogUtils.i("SGSDKConfigHandler", "get sgsdk config from local...");
      AdSlot adSlot = ConfigManager.getInstance(context).getSgConfig(key);
      if (adSlot != null && adSlot.isValid()) {
        LogUtils.i("SGSDKConfigHandler", "get sgsdk from local succeed.");
        callbackSuccess(adSlot, callback);
        // The refresh still runs, but needCallback is false, so the caller sees only the stored
        // slot.
        fetchFromRemote(false, callback);
      } else {
        LogUtils.i("SGSDKConfigHandler", "get sgsdk from local failed.");
        fetchFromRemote(true, callback);
      }
    }
  }

  private void fetchFromRemote(final boolean needCallback, final SgsdkConfigCallback callback) {
    LogUtils.i("SGSDKConfigHandler", "get sgsdk from remote server, needCallback: " + needCallback);
    Map<String, String> params = new HashMap<>();
    params.put("cuuid", DeviceInfo.getImei(context));
    params.put("ppid", config.getPpId());
    params.put("eid", config.getEid());
    params.put("versioncode", String.valueOf(config.getVersionCode()));
    params.put("from", config.getSougouFrom());

    String baseUrl = CoreUtils.getUrlByAPIKey(context, "api_7007");
    // The common parameters are merged into these parameters and appended to the api_7007 base URL
    // as a query string.
    baseUrl = UrlUtils.appendParams(baseUrl, UrlUtils.addCommonParams(context, params, config));
    CoreUtils.volleyGetUrl(context, baseUrl, new ResponseListener() {
      // Filled by onSuccess and read by onComplete; if onComplete saw it still null, it would
      // report failure.
      AdSlot newAdSlot = null;
      @Override
      public void onComplete() {
        if (newAdSlot != null && newAdSlot.isValid()) {
          LogUtils.i("SGSDKConfigHandler", "get sgsdk from remote server succeed.");
          if (saveLocal) {
            ConfigManager configManager = ConfigManager.getInstance(context);
            if (configManager.prefs != null) {
              LogUtils.i("ConfigManager", "save sgsdk, key: " + key + ", config: " + newAdSlot);
              SharedPreferences.Editor editor = configManager.prefs.edit();
              editor.putString(key + "_sgsdk", newAdSlot.toString());
              editor.apply();
            }
          }
          if (needCallback) {
            callbackSuccess(newAdSlot, callback);
          }
        } else {
          LogUtils.i("SGSDKConfigHandler", "get sgsdk from remote server failed.");
          // onError is empty, so a failed request reaches the caller only through this branch, and
          // only when needCallback is set.
          if (needCallback && callback != null) {
            callback.onFailure();
          }
        }
      }

      @Override
      public void onError(String error) {

      }

      @Override
      public void onStart() {

      }

      @Override
      public void onSuccess(Object response) {
        final String responseStr = (String) response;
        try {
          // Tracking has its own try, so a tracking failure still lets the response be parsed
          // below.
          CoreUtils.track(context, "KASDK_STATUS_DOMAIN_TICK", 57004,
                  CoreUtils.toMap(new String[]{"APTickStatusCodeSGGetAdInfo"}, new Object[]{responseStr}),
                  System.currentTimeMillis());
        } catch (Exception e) {
          LogUtils.w("SGSDKConfigHandler", "something went wrong when trying to track sg sdk api response", e);
        }
        try {
          JSONObject responseJSON = new JSONObject(responseStr);
          JSONArray adResultJSONArray = responseJSON.getJSONArray("adResultList");
          for (int i = 0; i < adResultJSONArray.length(); i++) {
            JSONObject adResultJSON = adResultJSONArray.getJSONObject(i);
            String location = adResultJSON.optString("location");
            String type = adResultJSON.optString("type");
            // Example: given entries {location "a", type "union"} and {location "b", type
            // "union"}, a payload location of "b" picks the second entry. A matching location with
            // any other type is skipped, and only the first match is used.
            if (location != null && location.equals(config.getLocation()) && type != null && type.equals("union")) {
              String mid = adResultJSON.optString("mid");
              String adid = adResultJSON.optString("adid");
              String tplId = adResultJSON.optString("tplId");
              // A missing "time" or "displayTime" becomes 0 through optInt.
              int timeout = adResultJSON.optInt("time");
              int displayTime = adResultJSON.optInt("displayTime");
              newAdSlot = new AdSlot(type, mid, adid, tplId, timeout, displayTime);
              break;
            }
          }
        } catch (Exception e) {
          // Any parse error, such as a missing adResultList, leaves no slot, so onComplete treats
          // the response as a failure.
          newAdSlot = null;
        }
      }
    });
  }

  static void callbackSuccess(AdSlot adSlot, SgsdkConfigCallback callback) {
    if (callback != null) {
      callback.onSuccess(adSlot);
    }
  }

  public interface SgsdkConfigCallback {
    void onSuccess(AdSlot adSlot);

    void onFailure();
  }
}
