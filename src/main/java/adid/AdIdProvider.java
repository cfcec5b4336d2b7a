/*
 * Wraps the Play services advertising id lookup in a small value pair. getAdIdInfo() asks
 * AdvertisingIdClient, copies the id and the limit-tracking flag into an AdIdInfo, and lets any
 * failure of the lookup propagate as a checked exception.
 */
package adid;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the Google advertising id; blocks, so it must run off the main thread.
 */
public class AdIdProvider {

    public static class AdIdInfo {
        private final String id;
        private final boolean limitAdTracking;

        AdIdInfo(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }

    public static AdIdInfo getAdIdInfo(Context context) throws Exception {
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        return new AdIdInfo(info.getId(), info.isLimitAdTrackingEnabled());
    }
}
