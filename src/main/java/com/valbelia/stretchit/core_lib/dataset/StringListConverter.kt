/*
 * Converts between a string list and one comma-joined string.
 */
package com.valbelia.stretchit.core_lib.dataset

class StringListConverter {
    fun fromString(value: String): List<String> {
        // Splits on every comma without trimming, so "a, b" gives "a" and " b".
        return value.split(",")
    }

    fun fromStringMap(map: List<String>): String {
        return map.joinToString(",")
    }
}
