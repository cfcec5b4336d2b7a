/*
 * Enables Facebook's automatic app-event logging and advertiser ID collection, then starts
 * AppsFlyer with the given context.
 */
package analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;

/**
 * The marketing trackers run only after the player agreed to data collection: this starts them.
 */
public final class MarketingLibs {

    private MarketingLibs() {
    }

    public static void init(Context context) {
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        AppsFlyerLib.getInstance().start(context);
    }
}
