/*
 * Holds an app's ID, key, secret, channel ID and a timeout. Fields are assigned only in the
 * constructors and are read through getters.
 */
package config;

public class AppConfig {
    private String appId;
    private String appKey;
    private String channelId;
    private String appSecret;
    private Integer timeout;
    public String getAppSecret() {
        return appSecret;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public Integer getTimeout() {
        return timeout;
    }

    /**
     * Leaves channel, secret and timeout null, so getTimeout returns null and not a default.
     */
    public AppConfig(String appId, String appKey) {
        this(appId, appKey, null, null, null);
    }
    public AppConfig(String appId, String appKey, String channelId, String appSecret,Integer timeout) {
        this.appId = appId;
        this.appKey = appKey;
        this.channelId = channelId;
        this.appSecret = appSecret;
        this.timeout = timeout;
    }






}
