/*
 * Chooses cache rules for each request. When shouldApplyCache accepts the request,
 * isNetworkAvailable reports false, and an access token is stored, OkHttp may serve a stored
 * response up to maxStaleDays old. Every other request is built with noCacheControl() instead.
 * Network state is read through the lambda on each call.
 */
package com.valbelia.stretchit.core_lib.services.interceptor

import com.valbelia.stretchit.core_lib.extensions.noCacheControl
import com.valbelia.stretchit.core_lib.extensions.shouldApplyCache
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

class OfflineInterceptor(
    private val isNetworkAvailable: () -> Boolean,
    private val maxStaleDays: Int,
    private val prefs: CoreSharedPref,

    ) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val cacheRequest = when {
            // All three conditions must hold; a device that is online or logged out takes the else
            // branch.
            shouldApplyCache(request) && !isNetworkAvailable() && prefs.getAccessToken() != null -> {
                // For example, maxStaleDays 7 gives Cache-Control: max-stale=604800, since the
                // value is in seconds.
                val cacheControl = CacheControl.Builder()
                    .maxStale(maxStaleDays, TimeUnit.DAYS)
                    .build()
                request.newBuilder()
                    .removeHeader(Header.pragma.string)
                    .cacheControl(cacheControl)
                    .build()
            }
            else -> {
                request.newBuilder()
                    .cacheControl(noCacheControl())
                    .build()
            }
        }

        return chain.proceed(cacheRequest)
    }

}
