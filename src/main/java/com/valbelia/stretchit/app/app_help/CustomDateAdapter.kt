/*
 * Moshi adapter that reads JSON strings into Date using one of three patterns, and writes dates
 * back in the compact yyyyMMdd'T'HHmmss form.
 */
package com.valbelia.stretchit.app.app_help

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CustomDateAdapter : JsonAdapter<Date>() {

    private val dateFormat =
            SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.getDefault())
    private val onlyDateFormat =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val newUtcFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())

    override fun fromJson(reader: JsonReader): Date? {
        return try {
            val date = reader.nextString()
            // SimpleDateFormat is not thread-safe, so every parse and format locks on dateFormat,
            // one shared monitor for all three formatters.
            synchronized(dateFormat) {
                when {
                    // The pattern is chosen by content: 2024-01-05T10:00:00.000Z contains Z,
                    // 20240105T100000 has no dash, and 2024-01-05 falls through to the last case.
                    // The quoted Z is matched literally, so the text is read in the default time
                    // zone.
                    date!!.contains("Z") -> newUtcFormat.parse(date)
                    !date.contains("-") -> dateFormat.parse(date)
                    else -> onlyDateFormat.parse(date)
                }
            }
        } catch (e: Exception) {
            // A JSON null, a non-string token or unparseable text all yield null instead of
            // throwing.
            null
        }
    }

    override fun toJson(writer: JsonWriter, date: Date?) {
        synchronized(dateFormat) {
            date?.let {
                writer.value(dateFormat.format(date))
            }
        }
    }

}
