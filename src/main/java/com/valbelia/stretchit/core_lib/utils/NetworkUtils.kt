package com.valbelia.stretchit.core_lib.utils

import java.net.InetAddress
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object NetworkUtils {
    // Resolves a well-known host; a failed lookup means no internet connection.
    suspend fun isInternetAvailable(): Boolean = suspendCoroutine { continuation ->
        // InetAddress.getByName blocks the calling thread for the whole DNS lookup, so callers
        // should keep this off the main thread.
        try {
            continuation.resume(!InetAddress.getByName("www.google.com").equals(""))
        } catch (e: UnknownHostException) {
            // Only an unresolvable host yields false; any other exception from the lookup reaches
            // the caller.
            continuation.resume(false)
        }
    }
}
