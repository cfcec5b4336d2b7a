/*
 * Caches one user agent string in a volatile field. get fills it on first use from WebSettings,
 * then falls back to the http.agent system property; setUserAgent can replace it at any time.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * The browser user agent, kept once known; read from WebSettings on first use, else the system
 * http.agent.
 */
public class UserAgentHolder {
    private static volatile String userAgent;

    public static void setUserAgent(String ua) {
        userAgent = ua;
    }

    public static String get(Context context) {
        // An empty cached value is treated like none, so each call retries until a non-empty agent
        // is found.
        if (userAgent == null || userAgent.isEmpty()) {
            String ua = null;
            try {
                if (context != null) {
                    ua = WebSettings.getDefaultUserAgent(context);
                }
            } catch (Throwable e) {
                LogUtils.w("UserAgentHolder", "", e);
            }
            if (ua == null || ua.isEmpty()) {
                // The "" default keeps the result non-null even when the property is unset.
                ua = System.getProperty("http.agent", "");
            }
            userAgent = ua;
        }
        return userAgent;
    }
}
