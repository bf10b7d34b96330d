/*
 * Builds a text dump of the request behind a Response, for error reports: the URL, the headers
 * with the token value masked, the method, and the body when it looks like text. isProbablyUtf8
 * samples the start of the body to decide whether to print it.
 */
package com.valbelia.stretchit.core_lib.services.interceptor

import okhttp3.Headers
import okhttp3.Response
import okio.Buffer
import java.io.EOFException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

/**
 * No header, identity or gzip count as readable; any other encoding hides the body.
 */
private fun bodyHasUnknownEncoding(headers: Headers): Boolean {
    val contentEncoding = headers["Content-Encoding"] ?: return false
    return (!contentEncoding.equals("identity", ignoreCase = true)
            && !contentEncoding.equals("gzip", ignoreCase = true))
}

fun Response.getRequestData(): String {
    val sb = StringBuilder()

    val request = this.request
    sb.append("request: " + request.url)
    val headers = request.headers
    if (headers.size > 0) {
        sb.append("Headers\n")
        headers.forEach { (name, value) ->
            // The API token is not written out
            val shownValue = if (name.equals("x-token", ignoreCase = true)) "<redacted>" else value
            sb.append("$name: $shownValue\n")
        }
    }

    val requestMethod = request.method
    val body = request.body
    // Without a readable body, only the method is written.
    if (body == null) {
        sb.append("method ${requestMethod}\n\n\n")
    } else if (bodyHasUnknownEncoding(request.headers)) {
        sb.append("method ${requestMethod}\n\n\n")
    } else {
        // The request body is written into this buffer
        val requestBuffer = Buffer()
        body.writeTo(requestBuffer)
        sb.append(requestBuffer)

        val charset: Charset = body.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        sb.append("")

        // A body that looks binary has only its method and length written.
        if (requestBuffer.isProbablyUtf8()) {
            sb.append("${requestBuffer.readString(charset)}")
            sb.append("--> END ${requestMethod} (${body.contentLength()}-byte body)")
        } else {
            sb.append("--> END ${requestMethod} (binary ${body.contentLength()}-byte body omitted)")
        }
    }
    return sb.toString()
}

/**
 * Decodes at most 16 code points from the first 64 bytes; e.g. a NUL byte is a non-whitespace
 * control character and yields false, while {"a":1} yields true.
 */
private fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = size.coerceAtMost(64)
        copyTo(prefix, 0, byteCount)
        for (i in 0 until 16) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}
