/*
 * Room converters storing a string-to-string map as JSON text, using the shared lazy Gson instance
 * and a TypeToken for the generic map type.
 */
package com.valbelia.stretchit.core_lib.dataset

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken

class ChallengeMapConverter {
    @TypeConverter
    fun fromString(value: String): Map<String, String> {
        val mapType = object : TypeToken<Map<String, String>>() {}.type
        return gson.fromJson(value, mapType)
    }

    @TypeConverter
    fun fromStringMap(map: Map<String, String>): String {
        return gson.toJson(map)
    }
}
