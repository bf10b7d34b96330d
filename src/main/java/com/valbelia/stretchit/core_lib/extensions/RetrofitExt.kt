/*
 * Provides OkHttp helpers: a test on URL path segments that decides whether a request may be
 * cached, and a header that forbids caching and storing.
 */
package com.valbelia.stretchit.core_lib.extensions

import okhttp3.CacheControl
import okhttp3.Request

fun shouldApplyCache(request: Request): Boolean {
    val paths = request.url.pathSegments

    return if (paths.contains("selfusers") || paths.contains("selfuser.json")) false
    else true
}

fun noCacheControl(): CacheControl {
    return CacheControl.Builder()
        .noCache()
        .noStore()
        .build()
}
