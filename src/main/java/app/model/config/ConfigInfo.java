/*
 * Gson-mapped config descriptor; absent JSON fields leave updatedAt at 0 and url null.
 */
package app.model.config;

import com.google.gson.annotations.SerializedName;

public class ConfigInfo {
  @SerializedName("updated_at")
  private long updatedAt;

  @SerializedName("url")
  private String url;

  public long getUpdatedAt() {
    return updatedAt;
  }

  public String getUrl() {
    return url;
  }
}
