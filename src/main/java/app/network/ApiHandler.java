/*
 * Resolves a request URL and timeout for a named API key from the "CoreConfig" local config, then
 * sends a POST through VolleyHandler.execute2. requestAPI reads host, route, timeout and the
 * secure flag for the key, fills in built-in host and route pairs for three specific keys when the
 * config lacks them, and checks the joined URL against an http(s) pattern. The request body is
 * JSON that merges device parameters with the caller's params. getBaseUrl does the same host and
 * route lookup, but without fallbacks or checks.
 */
package app.network;

import android.content.Context;
import android.util.Base64;

import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.ConfigLoader;
import com.ap.android.trunk.sdk.core.utils.ConfigSettings;
import com.ap.android.trunk.sdk.core.utils.DeviceParams;
import com.ap.android.trunk.sdk.core.utils.LocalConfig;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.android.trunk.sdk.core.utils.http.request.EncryptedPostRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ApiHandler {

    /**
     * Base64 encoded fallback hosts, used for api_101 when the config has no usable host
     */
    private static String[] encodedHosts = new String[] {
            "aHR0cHM6Ly9nYXRlLmF0b21oaWtlLmNvbS8=",
            "aHR0cHM6Ly9zZXR0aW5ncy5hdG9taGlrZS5jb20v"
    };

    /**
     * Starts from entry 0, so a value is returned even if the random pick throws. Otherwise it
     * picks uniformly with Random.nextInt(length). The result is still Base64 text, which
     * requestAPI decodes.
     */
    private static String pickRandomHost() {
        String host = encodedHosts[0];
        try {
            // 获取数组的长度
            int arrayLength = encodedHosts.length;
            // 创建一个随机数生成器
            Random random = new Random();
            // 生成一个随机的索引
            int randomIndex = random.nextInt(arrayLength);
            // 获取随机索引对应的数组元素
            host = encodedHosts[randomIndex];
        } catch (Exception e) {
            LogUtils.w("APIHandler", e.toString());
            CoreUtils.handleExceptions(e);
        }

        return host;
    }

    /**
     * Host and route are joined with no separator. A missing value becomes the text "null" through
     * string concatenation.
     */
    public static String getBaseUrl(Context context, String apiKey) {
        LocalConfig localConfig = ConfigLoader.load(context, "CoreConfig");
        ConfigSettings confSettings = new ConfigSettings(localConfig.getConfigObject(), localConfig.getConfigMD5());

        String host = confSettings.getHost(apiKey);
        String route = confSettings.getRoute(apiKey);

        return host + route;
    }

    /**
     * Device parameters are added first, so any key in params replaces a device key with the same
     * name. Null params sends the device parameters alone.
     */
    private static String buildParams(Map<String, Object> params, boolean realTimeParams) {
        Map<String, Object> map = new HashMap<>();
        map.putAll(DeviceParams.getInstance().getDeviceParams(realTimeParams));
        if (params != null) {
            map.putAll(params);
        }
        return new JSONObject(map).toString();
    }

    /**
     * @param context context used to load the core config
     * @param apiKey key used to look up host, route and timeout in the config
     * @param realTimeParams passed on to the device params
     * @param params request parameters
     * @param listener response listener
     */
    public static void requestAPI(Context context, final String apiKey, final boolean realTimeParams,
                                  final Map<String, Object> params,
                                  final ResponseListener<String> listener) {
        LocalConfig localConfig = ConfigLoader.load(context, "CoreConfig");
        ConfigSettings confSettings = new ConfigSettings(localConfig.getConfigObject(), localConfig.getConfigMD5());

        String host = confSettings.getHost(apiKey);
        String route = confSettings.getRoute(apiKey);
        int timeout = confSettings.getTimeout(apiKey);
        // Values under 100 ms are treated as unusable. Examples: a configured 0 with default 50
        // gives 30000, and a configured 0 with default 15000 gives 15000. A configured 80 gives
        // 30000, while a configured 5000 is kept.
        if (timeout <= 0) {
            timeout = confSettings.getDefaultTimeout() < 100 ? 30000 : confSettings.getDefaultTimeout();
        } else {
            if (timeout < 100) {
                timeout = 30000;
            }
        }
        LogUtils.i("APIHandler", "requestAPI: " + apiKey + ", params: " + params);
        LogUtils.i("APIHandler", "apiKey: " + apiKey + ", host: " + host + ", route: " + route + ", timeout: " + timeout);

        // For api_101, the fallback replaces both host and route whenever the host is missing or
        // does not begin with "http", even if a route was configured.
        if (host == null || !host.startsWith("http")) {
            if (apiKey != null && apiKey.equals("api_101")) {
                host = new String(Base64.decode(pickRandomHost(), Base64.DEFAULT));
                route = new String(Base64.decode("Z2F0ZS9jZmc=", Base64.DEFAULT));
                LogUtils.v("APIHandler", "use default url to load config...");
            }
        }
        // Unlike the api_101 case, these two fallbacks apply only when both host and route are
        // null. A config that supplies just one of them keeps that partial pair.
        if (host == null && route == null) {
            if (apiKey != null && apiKey.equals("sg_fetch_api")) {
                host = "https://t.vendor.example/";
                route = "gate/switch";
            }
        }
        if (host == null && route == null) {
            if (apiKey != null && apiKey.equals("api_1001")) {
                host = new String(Base64.decode("aHR0cHM6Ly9nLmFwcGljcGxheS5jb20v", Base64.DEFAULT));
                route = new String(Base64.decode("bXlhcGkvcmVxdWVzdA==", Base64.DEFAULT));
                LogUtils.i("APIHandler", "use default url to load api ad.");
            }
        }


        // If host or route is still null here, the URL contains "null" and is then handled by the
        // pattern check below.
        String url = host + route;

        LogUtils.i("APIHandler", "request url: " + url);

        boolean isSecure = confSettings.isSecure(apiKey);

        Pattern pattern = Pattern.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$");
        Matcher matcher = pattern.matcher(url);
        if (!matcher.matches()) {
            // This path calls the listener directly on the caller's thread and never calls
            // onStart, unlike requests that go through execute2.
            listener.onError("invalid URL.");
            listener.onComplete();
        } else {
            // Only api_51003 records the resolved host and route on DeviceParams before sending.
            // It also builds its body with buildSecureParams.
            if (apiKey.equals("api_51003")) {
                DeviceParams.getInstance().setApiInfo(apiKey, host, route);
                VolleyHandler.execute2(new EncryptedPostRequest(url, buildSecureParams(params, realTimeParams), isSecure, timeout, true,
                        listener));
            } else {
                VolleyHandler.execute2(new EncryptedPostRequest(url, buildParams(params, realTimeParams), isSecure, timeout, true, listener));
            }
        }
    }

    /**
     * Same merge order as buildParams, so caller keys win, but the device values come from
     * getParamsJson.
     */
    private static String buildSecureParams(Map<String, Object> params, boolean realTimeParams) {
        Map<String, Object> map = new HashMap<>();
        map.putAll(DeviceParams.getInstance().getParamsJson(realTimeParams));

        if (params != null) {
            map.putAll(params);
        }
        return new JSONObject(map).toString();
    }

}
