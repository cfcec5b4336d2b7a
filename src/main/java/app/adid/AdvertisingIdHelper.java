/*
 * Fetches the Google Play Services advertising ID for the context held by ResourceUtils, returning
 * null whenever it cannot be read.
 */
package app.adid;

import android.os.Looper;

import com.rentania.utils.CrashLogger;
import com.rentania.utils.ResourceUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdHelper {

    public static String getAdvertisingId() throws IllegalThreadStateException {
        // Calling from the main looper's thread throws before any lookup, so callers must run this
        // on a background thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException("Don't use main thread for getting ad id");
        }

        String adId = null;
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ResourceUtils.getInstance().getContext());
            if (adInfo != null) {
                adId = adInfo.getId();
            }
        } catch (IOException e) {
            // An IOException is logged while Play Services being unavailable or repairable is
            // silently ignored; in every failure case the result stays null.
            CrashLogger.logException(e);
        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException ignored) {
        }
        return adId;
    }
}
