package com.ap.android.trunk.sdk.ad.api;

/**
 * The events an API ad reports to its tracking urls, each under its key in the ad's "tracking"
 * object.
 */
public class AdTracking {

    public enum EventType {
        FILL("fill"),
        SHOW("show"),
        CLICK("click"),
        CLOSE("close"),
        VIDEO_START("video_start"),
        VIDEO_END("video_end"),
        DOWNLOAD_START("download_start"),
        DOWNLOAD_SUCCESS("download_success"),
        INSTALL_START("install_start"),
        INSTALL_SUCCESS("install_success"),
        DEEPLINK_OPEN("deeplink_open");

        private final String key;

        EventType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
