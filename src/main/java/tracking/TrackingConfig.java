/*
 * Wraps a JSON configuration object and its MD5 string, and reads tracking switches and tuning
 * values from fixed keys. A switch is true only when the value read for its key equals 1. The
 * report API, status-size and report-interval getters substitute defaults for missing or
 * non-positive values. The status-code getter builds a fresh list on each call.
 */
package tracking;

import android.content.Context;

import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.a_2;
import com.ap.android.trunk.sdk.core.utils.d_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackingConfig extends a_2 {

    public TrackingConfig(a_2 config) {
        this(config.getConfigObject(), config.getConfigMD5());
    }

    public TrackingConfig(JSONObject configObj, String configMD5) {
        super(configObj, configMD5);
    }

    public static TrackingConfig fromContext(final Context context) {
        return new TrackingConfig(CoreUtils.k(context, "TrackingConfig"));
    }

    public boolean isTrackingEnabled() {
        return d_2.d(getConfigObject(), "tracking") == 1;
    }

    public boolean isBugTrackingEnabled() {
        return d_2.d(getConfigObject(), "tracking_bug") == 1;
    }

    public boolean isRackTrackingEnabled() {
        return d_2.d(getConfigObject(), "tracking_rack") == 1;
    }

    /**
     * No default here: the value read is returned as is.
     */
    public int getRackInterval() {
        return d_2.d(getConfigObject(), "tracking_rack_interval");
    }

    public String getReportApi() {
        String version = d_2.f(getConfigObject(), "tracking_report_api");
        return (version == null) ? "api_6001" : version;
    }

    public int getReportStatusSize() {
        int size = d_2.d(getConfigObject(), "tracking_report_status_size");
        // A stored 0 or -5 yields 50, while 20 stays 20.
        return (size <= 0) ? 50 : size;
    }

    public int getReportInterval() {
        int interval = d_2.d(getConfigObject(), "tracking_report_interval");
        return (interval <= 0) ? 10 : interval;
    }

    public List<Integer> getStatusCodes() {
        List<Integer> codes = new ArrayList<>();
        JSONArray jArray = d_2.e(getConfigObject(), "tracking_status_code");
        if (jArray != null) {
            for (int i = 0; i < jArray.length(); i++) {
                try {
                    // Entries that getInt cannot read are skipped, so [200, "abc", 404] yields
                    // [200, 404]; a missing array yields an empty list.
                    codes.add(jArray.getInt(i));
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        return codes;
    }
}
