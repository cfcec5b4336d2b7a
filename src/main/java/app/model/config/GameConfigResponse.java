/*
 * Extends ApiResponse with the Gson-mapped "config" object, which is null when the response omits
 * it.
 */
package app.model.config;

import com.rentania.mpuzzle.android.api.model.legacy.ApiResponse;

import com.google.gson.annotations.SerializedName;

public class GameConfigResponse extends ApiResponse {

  @SerializedName("config")
  private ConfigInfo config;

  public ConfigInfo getConfig() {
    return config;
  }
}
