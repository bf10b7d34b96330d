package com.valbelia.stretchit.core_lib.services.interceptor

/**
 * HTTP header names; string holds the exact name sent on the wire.
 */
enum class Header(val string: String) {
    cacheControl("Cache-Control"),
    pragma("Pragma")

}
