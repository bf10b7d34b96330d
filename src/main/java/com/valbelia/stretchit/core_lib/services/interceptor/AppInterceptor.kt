/*
 * Adds auth, locale, app-version, time-zone and cache headers to each outgoing request, optionally
 * redirects its host, and post-processes the response. For 4xx responses, a parsed error body
 * replaces the response with one whose message carries the server's error text and whose headers
 * are emptied. All other responses get a rewritten Cache-Control header. The companion's
 * currentLocale and the stretchit.api system property are shared across all instances and are read
 * on every call.
 */
package com.valbelia.stretchit.core_lib.services.interceptor

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.valbelia.stretchit.core_lib.app.ApplicationBuildConfig
import com.valbelia.stretchit.core_lib.exceptions.BaseAPIException
import com.valbelia.stretchit.core_lib.exceptions.LoggedApiError
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import okio.Buffer
import okio.GzipSource
import java.nio.charset.Charset
import java.util.TimeZone

class AppInterceptor(
    private val localeRepository: LocaleRepository,
    private val shared: CoreSharedPref,
    private val config: ApplicationBuildConfig,
    private val isNetworkAvailable: () -> Boolean,
    private val getEnv: (String) -> String,
    private val sendException: (LoggedApiError) -> Unit,
) : Interceptor {

    companion object {
        val UTF8: Charset = Charset.forName("UTF-8")

        /**
         * Each header is added once per request; with a token "abc" the token header becomes
         * ApiKey="abc".
         */
        private const val HTTP_HEADER_APP_VERSION = "x-app-version"
        private const val HTTP_HEADER_TOKEN = "x-token"
        private const val TOKEN_HEADER_FORMAT = "ApiKey=\"%1\$s\""

        private val gson: Gson by lazy { Gson() }

        /**
         * When set, this takes precedence over localeRepository for the x-locale header of every
         * instance.
         */
        var currentLocale: String? = null

        val supportedLocales = setOf("en", "es", "pt")

        /** System property stretchit.api (e.g. "http://127.0.0.1:8089/"), when set, takes the scheme, host and port of every request. */
        private fun Request.Builder.toApi(url: HttpUrl) = apply {
            // Only the scheme, host and port are replaced, so the path and query of url are kept;
            // a missing property leaves the builder untouched.
            System.getProperty("stretchit.api")?.toHttpUrl()?.let { url(url.newBuilder().scheme(it.scheme).host(it.host).port(it.port).build()) }
        }
    }

    /**
     * Read once per instance, so a later change of the default zone is not seen; PUBLICATION lets
     * racing first calls each compute it and keeps one.
     */
    private val timeZoneId by lazy(LazyThreadSafetyMode.PUBLICATION) { TimeZone.getDefault().id }

    /**
     * Parses an error response body into a custom exception and reports it
     */
    private fun responseBody(response: Response): Exception? {
        // Returns null, and reports nothing, for a missing body, an empty body or any failure,
        // including a body that is not a JSON object.
        try {
            val responseBody = response.body ?: return null
            // An unknown length (-1) is still read.
            if (responseBody.contentLength() == 0L) return null

            val source = responseBody.source()
            source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
            var buffer = source.buffer

            val contentEncoding = response.headers["Content-Encoding"]
            if (contentEncoding.equals("gzip", ignoreCase = true)) {
                val newBuffer = Buffer()
                // The buffer is cloned so the response body stays unread and can be handed on
                // unchanged.
                GzipSource(buffer.clone()).use { source -> newBuffer.writeAll(source) }
                buffer = newBuffer
            }

            val charset: Charset = responseBody.contentType()?.charset(UTF8) ?: UTF8
            val bodyString = buffer.clone().readString(charset)
            val json = gson.fromJson(bodyString, JsonElement::class.java).asJsonObject
            val code = response.code
            // error_description wins over message; neither gives an empty message.
            val exception =
                if (json.has("error_description")) {
                    BaseAPIException(json.get("error_description").asString, code)
                } else if (json.has("message")) {
                    BaseAPIException(json.get("message").asString, code)
                } else {
                    BaseAPIException("", code)
                }

            sendException(LoggedApiError(code, bodyString, response.getRequestData()))
            return exception
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Requests whose path has a selfusers or selfuser.json segment never get only-if-cached.
     */
    private fun shouldApplyCache(request: Request): Boolean {
        val segments = request.url.pathSegments
        return !segments.contains("selfusers") && !segments.contains("selfuser.json")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = shared.getAccessToken()
        val realChain = chain as RealInterceptorChain
        val request = realChain.request()
        val requestBuilder = request.newBuilder().apply {
            if (token != null) {
                addHeader(HTTP_HEADER_TOKEN, TOKEN_HEADER_FORMAT.format(token))
            }
            // A failing locale lookup drops only the x-locale header, and the request still goes
            // out.
            runCatching {
                val lang = currentLocale ?: localeRepository.currentLocale
                addHeader("x-locale", lang)
            }
        }
        // Example: offline, with a token set, on a path outside the excluded segments and without
        // force: true, the request is served only from cache. In every other case, stale entries
        // up to 2419200 seconds (28 days) are allowed.
        val cacheControl = if (shouldApplyCache(request) && !isNetworkAvailable() &&
            shared.getAccessToken() != null && request.headers["force"] != "true"
        ) {
            "only-if-cached"
        } else {
            "public, max-stale=2419200"
        }
        requestBuilder.removeHeader("Pragma")
        requestBuilder.removeHeader("Cache-Control")

        requestBuilder.header("Cache-Control", cacheControl)

        // OkHttp header names are case-insensitive, so header() here replaces the Cache-Control
        // value set above with no-cache.
        when {
            request.url.toString().contains("envoy.example") -> {
                requestBuilder.header("Cache-control", "no-cache")
            }

            request.url.toString().contains("api-m.example") -> {
                requestBuilder.header("Cache-control", "no-cache")
            }

            request.url.toString().contains("/v2/challenges") -> {
                requestBuilder.header("Cache-control", "no-cache")
            }
        }

        requestBuilder.addHeader(HTTP_HEADER_APP_VERSION, "android:${config.getVersionCode()}")
        requestBuilder.addHeader("x-time-zone", timeZoneId)

        val host = request.url.host
        val env = getEnv(host)
        // getEnv maps the request host to a target host; a different result swaps only the host
        // before the property override is applied.
        val response = if (host == env) {
            realChain.proceed(requestBuilder.toApi(request.url).build())
        } else {
            requestBuilder.apply {
                url(request.url.newBuilder().host(env).build())
            }
            realChain.proceed(requestBuilder.toApi(request.url).build())
        }
        val repeatedRequest = response.request
        val responseCode = response.code
        // If responseBody returns null, the original response is passed on unchanged.
        if (responseCode in 400..499) {
            return responseBody(response)?.let {
                val exceptionMessage = "custom: ${it.message}"
                Response.Builder()
                    .request(repeatedRequest)
                    .protocol(response.protocol)
                    .message(exceptionMessage)
                    .code(responseCode)
                    .headers(Headers.Builder().build())
                    .body(response.body)
                    .build()
            } ?: response
        } else {
            // Non-4xx responses, including 5xx, are marked cacheable for 600 seconds, except one
            // host that is forced to no-cache.
            val builder = response.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-age=600")

            if (repeatedRequest.url.toString().contains("envoy.example")) {
                builder.header("Cache-Control", "no-cache")
            }

            return builder.build()
        }
    }
}
