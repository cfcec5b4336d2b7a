/*
 * Serves an ad payload config cache-first: getConfig reads the stored copy through ConfigManager
 * and hands a valid one straight to the callback, then always asks the subclass's pullRemote for a
 * fresh copy. The remote result is saved back under getKey() plus "_pull" in ConfigManager's
 * preferences, so the next getConfig can find it. The caller hears about the remote outcome only
 * when no valid local copy was delivered, so each getConfig call notifies the caller once at most.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.AdPayload;

import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.x.sgad.ConfigManager;
import com.ap.x.sgad.DeviceInfo;

public abstract class BasePullConfigHandler<T extends AdPayload> {
  protected Context context;

  public BasePullConfigHandler(Context context) {
    this.context = context;
  }

  public final void getConfig(PullConfigCallback<T> callback) {
    LogUtils.i("BasePullConfigHandler", "get config, ignoreLocal: false");
    String key = getKey();
    ConfigManager configManager = ConfigManager.getInstance(context);
    // The class used to read the stored payload comes from the subclass's generic type argument
    // via DeviceInfo.getSuperTypeArgument.
    T basePullConfig = (T) configManager.getPullConfig(key, DeviceInfo.getSuperTypeArgument(getClass()));
    LogUtils.i("BasePullConfigHandler", "local pull config is: " + basePullConfig);
    boolean canPullRemote = true;
    if (basePullConfig != null && basePullConfig.isValid()) {
      callback.onSuccess(basePullConfig);
      canPullRemote = false;
    } else {
      LogUtils.i("BasePullConfigHandler", "no local pull config found, get pull config from remote server...");
    }
    // The remote fetch runs even after a local hit; the flag only decides whether the caller is
    // told about it.
    loadRemote(canPullRemote, callback);
  }

  private void loadRemote(boolean notify, PullConfigCallback<T> callback) {
    pullRemote(new PullConfigCallback<T>() {
      @Override
      public final void onSuccess(T result) {
        if (notify && callback != null) {
          callback.onSuccess(result);
        }
        // The remote config is always stored locally, whether or not the caller is notified
        ConfigManager configManager = ConfigManager.getInstance(context);
        String key = getKey();
        // A null or invalid result, or missing prefs, is not saved, so the previous stored copy
        // stays in place.
        if (result != null && result.isValid() && configManager.prefs != null) {
          LogUtils.i("ConfigManager", "save basePullConfig, key: " + key + ", config: " + result);

          SharedPreferences.Editor editor = configManager.prefs.edit();
          editor.putString(key + "_pull", result.toJsonString());
          editor.apply();
        }
      }

      @Override
      public final void onFailure() {
        if (notify && callback != null) {
          callback.onFailure();
        }
      }
    });
  }

  protected abstract void pullRemote(PullConfigCallback<T> callback);

  /**
   * Also the storage key prefix, so two handlers that return the same key share one stored entry.
   */
  protected abstract String getKey();

  public interface PullConfigCallback<T extends AdPayload> {

    void onSuccess(T config);

    void onFailure();
  }
}
