/*
 * Room converters storing a string list as one comma-joined string and splitting it back on
 * commas.
 */
package com.valbelia.stretchit.core_lib.dataset

import androidx.room.TypeConverter

class ChallengeGroupsConverter {
    @TypeConverter
    fun fromString(value: String): List<String> {
        return value.split(",")
    }

    @TypeConverter
    fun fromStringMap(item: List<String>): String {
        return item.joinToString(",")
    }
}
