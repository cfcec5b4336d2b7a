package app.model.config;

import qk.c;

/**
 * Config block mapped from the "updated_at" and "url" JSON keys.
 */
public class ConfigInfo {
  @c("updated_at")
  private long updatedAt;

  @c("url")
  private String url;

  public long getUpdatedAt() {
    return updatedAt;
  }

  public String getUrl() {
    return url;
  }
}
