/*
 * Adds an app version header, plus the access token and AppsFlyer id when present, then makes
 * error replies carry a readable message. intercept calls proceed once. For codes 400 to 500,
 * responseBody reads a buffered copy of the JSON body to pull out error text. The body handed on
 * stays readable.
 */
package com.valbelia.stretchit.core_lib.services.interceptor

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.valbelia.stretchit.core_lib.app.ApplicationBuildConfig
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.GzipSource
import java.io.IOException
import java.nio.charset.Charset

class ErrorInterceptor(
    private val shared: CoreSharedPref,
    private val config: ApplicationBuildConfig,
    private val context: Context

) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is read per request, so a login or logout takes effect on the next call. With
        // no token the header is left off.
        val token = shared.getAccessToken()
        val requestBuilder = chain.request().newBuilder()

            if (token != null) {
                // For example, token abc gives x-token: ApiKey="abc".
                val tokenHeader = String.format(TOKEN_HEADER_FORMAT, token)
                requestBuilder.addHeader(HTTP_HEADER_TOKEN, tokenHeader)
            }

            // For example, versionCode 120 gives x-app-version: android:120.
            requestBuilder.addHeader(HTTP_HEADER_APP_VERSION, "android" + ":" + config.versionCode)


            val appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(context)

            if (appsFlyerUID != null) {
                requestBuilder.addHeader("x-apps-flyer-uid", appsFlyerUID)
            }

            val response = chain.proceed(requestBuilder.build())

            // The range is inclusive, so codes 400 through 500 are inspected. All other codes pass
            // through unchanged.
            if (response.code in 400..500) {

                val customResponseBody = responseBody(response)

                // Runs only when text was found. The rebuilt response keeps code, body, protocol
                // and request, with the message set to "custom: " plus the text. Headers of the
                // original are not carried over. When no text is found, the original response is
                // returned.
                customResponseBody?.let {
                    return Response.Builder()
                        .code(response.code)
                        .body(response.body)
                        .protocol(response.protocol)
                        .message("custom: $customResponseBody")
                        .request(response.request)
                        .build()
                }
            }

            return response
    }

    /**
     * Returns error_description if present, else message, else null. It also returns null when
     * there is no body, a declared length of zero, or any exception, such as a body that is not
     * JSON or not a JSON object.
     */
    private fun responseBody(response: Response): String? {
        try {
            if (response.body == null) {
                return null
            }

            if (response.body!!.contentLength() == 0L) {
                return null
            }

            val source = response.body!!.source()
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            // Only clones of this buffer are read, so the body passed downstream can still be
            // consumed in full.
            var buffer = source.buffer

            // Gzip bodies are inflated from a clone into a fresh buffer before decoding.
            if ("gzip".equals(response.headers["Content-Encoding"], ignoreCase = true)) {
                GzipSource(buffer.clone()).use { gzippedResponseBody ->
                    buffer = Buffer()
                    buffer.writeAll(gzippedResponseBody)
                }
            }

            val contentType = response.body!!.contentType()
            // Falls back to UTF-8 when the content type is missing or names no charset.
            val charset: Charset = contentType?.charset(UTF8) ?: UTF8
            val stringResponse = buffer.clone().readString(charset)
            // asJsonObject throws for arrays or primitives; the catch below turns that into null.
            val responseObject = gson.fromJson(stringResponse, JsonElement::class.java).asJsonObject
            if (responseObject.has("error_description")) {
                return responseObject.get("error_description").asString
            }

            if (responseObject.has("message")) {
                return responseObject.get("message").asString
            }

            return null
        } catch (e: Exception) {
            return null
        }
    }

    companion object {

        val UTF8: Charset = Charset.forName("UTF-8")
        /**
         * Created on first use and shared by all instances.
         */
        private val gson: Gson by lazy { Gson() }

        private const val HTTP_HEADER_TOKEN = "x-token"
        private const val HTTP_HEADER_APP_VERSION = "x-app-version"
        /**
         * %1$s is replaced by the token.
         */
        private const val TOKEN_HEADER_FORMAT = "ApiKey=\"%1\$s\""
    }
}
