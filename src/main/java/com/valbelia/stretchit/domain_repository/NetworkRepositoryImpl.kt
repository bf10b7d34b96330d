/*
 * Reports whether the active network has a cellular, Wi-Fi or Ethernet transport. Any failure
 * counts as offline.
 */
package com.valbelia.stretchit.domain_repository

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.valbelia.stretchit.core_lib.modules.domain.NetworkRepository

class NetworkRepositoryImpl(
    private val context: Context
) : NetworkRepository {

    @SuppressLint("MissingPermission")
    override fun isOnline(): Boolean {
        return try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Null capabilities, meaning no active network, make the expression null, so == true
            // yields false. A network whose only transport is something else, such as Bluetooth,
            // also returns false.
            networkCapabilities?.run {
                when {
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            } == true
        } catch (e: Exception) {
            // Any exception, including a SecurityException from missing permission, is treated as
            // offline.
            false
        }
    }
}
