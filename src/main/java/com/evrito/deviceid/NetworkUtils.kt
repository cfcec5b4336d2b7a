/*
 * Reports whether the device has an active network, by transport type on Android Q and later and
 * by the older per-type network info before that.
 */
package com.evrito.deviceid

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

internal object NetworkUtils {

    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            // A connection counts only through Wi-Fi, cellular, VPN or Ethernet. Having one of
            // these transports is enough; internet reachability is not checked.
            return if (capabilities == null) {
                false
            } else capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } else {
            val wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            val mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)

            return wifiInfo?.isConnected == true || mobileInfo?.isConnected == true
        }
    }
}
