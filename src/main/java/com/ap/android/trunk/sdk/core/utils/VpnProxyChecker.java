/*
 * Checks network state from two sources: interface names for a VPN tunnel, and the JVM http proxy
 * system properties. Both end in a plain negative answer rather than throwing.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Whether a VPN interface is up, and the http proxy host and port ("" and "0" when none).
 */
public class VpnProxyChecker {
    public static boolean isVpnActive() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only interfaces that are up count. Names beginning tun, ppp or pptp are taken as
                // VPN, so tun0 being up gives true; an error while listing interfaces gives false.
                if (nif.isUp() && (nif.getName().startsWith("tun") || nif.getName().startsWith("ppp")
                        || nif.getName().startsWith("pptp"))) {
                    return true;
                }
            }
        } catch (Throwable e) {
            LogUtils.w("VpnProxyChecker", "", e);
        }
        return false;
    }

    public static String[] getProxyInfo(Context context) {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        if (host == null || host.isEmpty()) {
            return new String[]{"", "0"};
        }
        // A port that is missing or not all digits, for example 80a or empty, is reported as 0
        // while the host is kept.
        if (port == null || !port.matches("\\d+")) {
            port = "0";
        }
        return new String[]{host, port};
    }
}
