/*
 * OkHttp interceptor that sends each request to the host currently held by ApiEndPointManager.
 * Scheme, port, path and query stay as they are.
 */
package com.valbelia.stretchit.core_lib.services.interceptor

import com.valbelia.stretchit.core_lib.services.ApiEndPointManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ApiEndPointInterceptor(
    private val apiManager: ApiEndPointManager

) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // This is read on every request, so a changed endpoint applies to the next call without
        // rebuilding the client.
        val endPoint = apiManager.endPoint

        when(request.url.host) {
            endPoint -> {
                return chain.proceed(request)
            }
            else -> {
                // Only the host is swapped: a request to host A at /api/x with endPoint B goes to
                // B at /api/x.
                val url = request.url.newBuilder()
                    .host(endPoint)
                    .build()

                request = request.newBuilder().url(url).build()
            }
        }

        return chain.proceed(request)
    }

}
