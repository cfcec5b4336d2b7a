/*
 * Wraps the JSON object of the SDK's local "AdConfig" and reads typed values from it, with
 * defaults. Nothing is cached: load, getInstance and buildRequestParams each call ConfigLoader
 * again, so every AdConfig is a new snapshot. The url getters turn absent and empty strings alike
 * into null.
 */
package app.ads.util;

import android.content.Context;

import com.ap.android.trunk.sdk.core.utils.ConfigLoader;
import com.ap.android.trunk.sdk.core.utils.LocalConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad module's config ("AdConfig", loaded by the SDK's ConfigLoader): the networks' ids and
 * config blocks, the image urls of the ad marks and buttons, the api ad url and the splash timing.
 * A missing value reads as null (or the default given).
 */
public class AdConfig {
    /**
     * Read-only after construction; every getter reads this object.
     */
    private final JSONObject config;

    private AdConfig(LocalConfig localConfig) {
        this.config = localConfig.getConfigObject();
    }

    public static AdConfig load(Context context) {
        return new AdConfig(ConfigLoader.getLocalConfig(context, "AdConfig"));
    }

    /**
     * Same as load, so each call builds a new instance.
     */
    public static AdConfig getInstance(Context context) {
        return load(context);
    }

    /** The parameters of a splash config request for slotId. */
    public static Map<String, Object> buildRequestParams(Context context, String slotId) {
        Map<String, Object> params = new HashMap<>();
        params.put("slot_id", slotId);
        // The MD5 comes from a separate ConfigLoader call, not from an AdConfig instance the
        // caller already holds.
        params.put("config_md5", ConfigLoader.getLocalConfig(context, "AdConfig").getConfigMD5());
        return params;
    }

    public boolean isNotEmpty() {
        // Counts top-level keys, so {} gives false.
        return config.length() > 0;
    }

    public String getValue(String key) {
        // A null or absent key gives null; a present key gives its value as a string, so a number
        // 5 comes back as "5".
        return key == null || !config.has(key) ? null : config.optString(key);
    }

    private String url(String key) {
        // The "" fallback lets absent and empty values share the one null result below.
        String value = config.optString(key, "");
        return value.isEmpty() ? null : value;
    }

    public String getApiAdMarkUrl() {
        return url("api_ad_mark_url");
    }

    public String getGdtAdMarkUrl() {
        return url("gdt_ad_mark_url");
    }

    public String getJdAdMarkUrl() {
        return url("jd_ad_mark_url");
    }

    public String getKsAdMarkUrl() {
        return url("ks_ad_mark_url");
    }

    public String getCloseIconUrl() {
        return url("close_icon_url");
    }

    public String getVoiceIconUrl() {
        return url("voice_icon_url");
    }

    public String getMuteIconUrl() {
        return url("mute_icon_url");
    }

    public String getWebviewCloseIconUrl() {
        return url("webview_close_icon_url");
    }

    /** The api key of the api ad request. */
    public String getApiAdUrl() {
        // Unlike the url getters, an absent key gives the default here rather than null.
        return config.optString("api_ad_api", "api_1001");
    }

    public JSONObject getGdtConfig() {
        // optJSONObject gives null for an absent key or a value that is not an object, so callers
        // must check.
        return config.optJSONObject("gdt");
    }

    public JSONObject getKuaishouConfig() {
        return config.optJSONObject("kuaishou");
    }

    public JSONObject getRuianConfig() {
        return config.optJSONObject("ruian");
    }

    public JSONObject getJingzhuntongConfig() {
        return config.optJSONObject("jingzhuntong");
    }

    /** How long the splash waits for an ad, in ms. */
    public int getWaitTime() {
        // An absent value gives 3000 ms, three seconds.
        return config.optInt("wait_time", 3000);
    }

    public boolean isEnabled() {
        // Ads are on unless the config sets enabled to false.
        return config.optBoolean("enabled", true);
    }

    public boolean isReliedSpush() {
        return config.optBoolean("relied_spush", false);
    }
}
