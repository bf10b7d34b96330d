/*
 * Room type converters that store a map of string to int as a JSON string through Gson, with a
 * TypeToken keeping the generic key and value types.
 */
package com.valbelia.stretchit.core_lib.dataset

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PackageMapConverter {
    @TypeConverter
    fun fromString(value: String): Map<String, Int> {
        val mapType = object: TypeToken<Map<String, Int>>() {}.type
        return Gson().fromJson(value, mapType)
    }

    @TypeConverter
    fun fromStringMap(map: Map<String, Int>): String {
        val gson = Gson()
        return gson.toJson(map)
    }
}
