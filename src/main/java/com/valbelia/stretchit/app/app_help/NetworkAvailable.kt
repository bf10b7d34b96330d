/*
 * Reports whether the active network can reach out over cellular, Wi-Fi or Ethernet.
 */
package com.valbelia.stretchit.app.app_help

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

// Moved out of AppExtensions.kt, so what asks whether the device is online needs no StretchitApplication.
fun Context.isNetworkAvailable(): Boolean {
    return try {
        val cm =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the capabilities are null, so let is skipped and the function
        // falls through to false.
        cm.getNetworkCapabilities(cm.activeNetwork)?.let {
            // Any other transport, such as Bluetooth alone, also gives false.
            if (it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            ) {
                return true
            }
        }

        return false
    } catch (ignored: Exception) {
        false
    }
}
