/*
 * Reads the DNS servers of the active network from its link properties, which needs
 * getActiveNetwork and so Android M or later. Earlier versions, no active network, missing link
 * properties or any error give an empty array, and the error is logged.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Build;

import java.net.InetAddress;
import java.util.List;

/**
 * DNS servers of the active network; an empty array when unknown.
 */
public class DnsProvider {
    public static String[] getDnsServers(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                Network network = cm.getActiveNetwork();
                LinkProperties props = network == null ? null : cm.getLinkProperties(network);
                if (props != null) {
                    List<InetAddress> servers = props.getDnsServers();
                    String[] result = new String[servers.size()];
                    for (int i = 0; i < servers.size(); i++) {
                        // getHostAddress gives literal address text, IPv4 or IPv6, kept in the
                        // order the network lists the servers.
                        result[i] = servers.get(i).getHostAddress();
                    }
                    return result;
                }
            }
        } catch (Throwable e) {
            LogUtils.w("DnsProvider", "", e);
        }
        return new String[0];
    }
}
