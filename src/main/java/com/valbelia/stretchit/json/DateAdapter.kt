/*
 * Converts Date values to and from JSON strings for Moshi, reading either of two DateUtils formats
 * and always writing the first.
 */
package com.valbelia.stretchit.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.valbelia.stretchit.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Date

class DateAdapter : JsonAdapter<Date>() {

    /**
     * Any parse failure yields null, letting callers fall through to another format.
     */
    private fun parse(string: String, parser: SimpleDateFormat): Date? {
        return try {
            parser.parse(string)
        } catch (e: Exception) {
            null
        }
    }

    @FromJson
    override fun fromJson(reader: JsonReader): Date? {
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull()
        } else {
            val s = reader.nextString()
            // A string the yyyyMMddTHHmmss formatter rejects falls back to yyyyMMdd; one both
            // reject becomes null.
            parse(s, DateUtils.yyyyMMddTHHmmss) ?: parse(s, DateUtils.yyyyMMdd)
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Date?) {
        value?.let {
            writer.value(DateUtils.yyyyMMddTHHmmss.format(it))
        } ?: writer.nullValue()
    }
}
