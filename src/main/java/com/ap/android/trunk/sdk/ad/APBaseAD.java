package com.ap.android.trunk.sdk.ad;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the SDK's ad kinds. Holds the kinds, the events reported to the ad server and tracked
 * locally, and, for debug builds, the platforms each ad kind may use (set through the debug
 * receiver; an empty map means every platform).
 */
public abstract class APBaseAD {

    /** Ad type name to the platform names allowed for it in debug mode. */
    public static final Map<String, List<String>> debugSupportedPlatforms = new ConcurrentHashMap<>();

    public enum AdType {
        AD_TYPE_SPLASH("splash"),
        AD_TYPE_BANNER("banner"),
        AD_TYPE_NATIVE("native"),
        AD_TYPE_INTERSTITIAL("interstitial"),
        AD_TYPE_VIDEO("video");

        private final String value;

        AdType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Events reported to the ad server, by name. */
    public enum AdEvent {
        AD_EVENT_REQUEST("request"),
        AD_EVENT_RENDER("render"),
        AD_EVENT_IMPRESSION("impression"),
        AD_EVENT_CLICK("click");

        private final String value;

        AdEvent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Events counted in the SDK's own tracking. */
    public enum TrackEvent {
        AD_EVENT_REQUEST,
        AD_EVENT_RENDER,
        AD_EVENT_IMPRESSION,
        AD_EVENT_CLICK
    }

    /** One platform of an ad slot: its name and placement id in the slot's config. */
    public static class PlatformInfo {
        private final String name;
        private final String placementId;

        public PlatformInfo(String name, String placementId) {
            this.name = name;
            this.placementId = placementId;
        }

        public String getName() {
            return name;
        }

        public String getPlacementId() {
            return placementId;
        }
    }
}
