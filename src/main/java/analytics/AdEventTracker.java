/*
 * Forwards game moments to the AppsFlyer SDK as in-app events. Each method builds a fresh
 * parameter map and hands it, with a context, to the shared AppsFlyerLib instance. The static
 * methods share no state, so they may be called in any order. trackPurchase takes no context and
 * reads one from ResourceUtils instead.
 */
package analytics;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.rentania.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Attribution events (AppsFlyer): ads seen, levels reached and packs bought.
 */
public class AdEventTracker {

    /** One ad event of the given network and kind, with its placement when known. */
    public static void track(Context context, String network, AdPlacementType type, String placement) {
        Map<String, Object> values = new HashMap<>();
        values.put("network", network);
        // The enum name is lowercased, so REWARDED is sent as "rewarded".
        values.put("ad_type", type.name().toLowerCase());
        if (placement != null) {
            values.put("placement", placement);
        }
        AppsFlyerLib.getInstance().logEvent(context, "af_ad_view", values);
    }

    /** The app was opened from a notification or link: AppsFlyer reads the payload of the activity's intent. */
    public static void track(Activity activity) {
        AppsFlyerLib.getInstance().sendPushNotificationData(activity);
    }

    public static void trackLevelUp(Context context, int level) {
        Map<String, Object> values = new HashMap<>();
        // The level goes in as an Integer under the SDK's standard level key.
        values.put(AFInAppEventParameterName.LEVEL, level);
        AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.LEVEL_ACHIEVED, values);
    }

    public static void trackPurchase(String itemId, String method) {
        Map<String, Object> values = new HashMap<>();
        values.put(AFInAppEventParameterName.CONTENT_ID, itemId);
        // method is put as given; a null value is stored too, since HashMap allows it.
        values.put("method", method);
        AppsFlyerLib.getInstance().logEvent(ResourceUtils.getInstance().getContext(),
                AFInAppEventType.PURCHASE, values);
    }
}
