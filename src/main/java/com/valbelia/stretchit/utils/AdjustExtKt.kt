/*
 * Logs an Adjust event, then sends it with each non-null param attached as a string callback
 * parameter. runCatching swallows any exception, so tracking failures never reach the caller.
 */
@file:JvmName("AdjustExtKt")

package com.valbelia.stretchit.utils

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.valbelia.stretchit.core_lib.extensions.log

fun trackAdjustEvent(name: String, params: Map<String, Any?>) {
    runCatching {
        Unit.log("adjust event: $name with params: $params")
        val event = AdjustEvent(name)
        // Nulls are filtered first, so the !! here cannot throw.
        params.entries.filter { it.value != null }.forEach { (t, u) ->
            event.addCallbackParameter(t, u!!.toString())
        }
        Adjust.trackEvent(event)
    }
}
