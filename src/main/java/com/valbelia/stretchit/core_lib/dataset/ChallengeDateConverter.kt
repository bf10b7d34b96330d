/*
 * Room converters mapping a Date to its epoch milliseconds and back again.
 */
package com.valbelia.stretchit.core_lib.dataset

import androidx.room.TypeConverter
import java.util.Date

class ChallengeDateConverter {
    @TypeConverter
    fun fromString(value: Long): Date {
        return Date(value)
    }

    @TypeConverter
    fun fromStringMap(date: Date): Long {
        return date.time
    }
}
