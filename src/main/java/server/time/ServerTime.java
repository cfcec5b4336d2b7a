package server.time;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.rentania.utils.ResourceUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import server.ServerUrlInterceptor;

/**
 * Remote time
 */
public class ServerTime {
    private static long serverTimeSeconds;
    private static long uptimeAtSync;

    private static SharedPreferences getPreferences() {
        return ResourceUtils.getInstance().getContext()
                .getSharedPreferences("server_utils_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Unix seconds calculated from server time.
     *
     * @return server time in seconds.
     */
    public static long getServerTimeSeconds() {
        // Falls back to the device clock when no server time has been saved.
        long result = System.currentTimeMillis() / 1000;
        if (serverTimeSeconds <= 0) {
            loadTimes();
        }
        if (serverTimeSeconds > 0) {
            long uptime = SystemClock.elapsedRealtime() / 1000;
            // Elapsed realtime restarts at boot, so a saved uptime larger than the current one
            // means the device has rebooted.
            long uptimeDelta = uptime - uptimeAtSync;
            if (uptimeDelta < 0) {
                // The device rebooted since the last sync, so the time between
                // the last sync and the reboot is ignored.
                uptimeAtSync = uptime;
                uptimeDelta = 0;
            }
            // For example, a sync at server time 1000 with uptime 50, read at uptime 80, gives
            // 1030.
            result = serverTimeSeconds + uptimeDelta;
        }
        return result;
    }

    public static long getServerTimeMillis() {
        // Precision is whole seconds, so the result always ends in 000.
        return getServerTimeSeconds() * 1000L;
    }

    /**
     * OkHttp client builder with 30-second timeouts.
     *
     * @return OkHttp builder with the timeouts set
     */
    public static OkHttpClient.Builder createClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ServerUrlInterceptor());
    }

    public static void loadTimes() {
        serverTimeSeconds = getPreferences().getLong("server_time", 0);
        uptimeAtSync = getPreferences().getLong("system_uptime", 0);
    }

    /**
     * Records the device uptime along with the server time so later readings can add the time
     * elapsed since this call.
     */
    public static void saveServerTime(long seconds) {
        serverTimeSeconds = seconds;
        uptimeAtSync = SystemClock.elapsedRealtime() / 1000;
        getPreferences().edit()
                .putLong("system_uptime", uptimeAtSync)
                .putLong("server_time", serverTimeSeconds)
                .apply();
    }
}
