/*
 * Formats dates for display, showing a caller-supplied label instead of the date when it falls
 * today or tomorrow. Every public formatter goes through todayTomorrowDate, which checks today
 * first, then tomorrow, and otherwise formats with the given pattern. The shared formatters use
 * Constants.LOCALE, and the day checks use the device's current time zone.
 */
package com.valbelia.stretchit.utils

import com.valbelia.stretchit.Constants
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtils {

    /**
     * Produces eight date digits, a literal T, then six 24-hour time digits.
     */
    val yyyyMMddTHHmmss = SimpleDateFormat("yyyyMMdd'T'HHmmss", Constants.LOCALE)
    /**
     * Spells out the full month name followed by the day of the month without padding.
     */
    private val asDate = SimpleDateFormat("MMMM d", Constants.LOCALE)
    val asShortDate = SimpleDateFormat("MMM d", Constants.LOCALE)
    val asMiddleDate = SimpleDateFormat("MMM d, yyyy", Constants.LOCALE)

    // True when the date falls on the day after the current one
    private fun isDate(date: Date): Boolean {
        val c1 = Calendar.getInstance()
        val c2 = Calendar.getInstance()
        c2.time = date
        // Adding a day rolls over month and year, so on the last day of a month the next day's
        // date is the first of the following month.
        c1.add(Calendar.DAY_OF_MONTH, 1)
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) &&
                c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH)
    }

    private fun isTomorrow(date: Date): Boolean = isDate(date)

    /**
     * Uses the short month pattern, for example "MMM d" giving an abbreviated month and the day.
     */
    fun challengeDateWithoutStarts(input: Date, today: String, tomorrow: String) =
        todayTomorrowDate(input, asShortDate, today, tomorrow)

    fun date(input: Date, today: String, tomorrow: String) =
        todayTomorrowDate(input, asDate, today, tomorrow)

    /**
     * Lets the caller pick any SimpleDateFormat while keeping the today and tomorrow labels.
     */
    fun format(format: SimpleDateFormat, input: Date, today: String, tomorrow: String) =
        todayTomorrowDate(input, format, today, tomorrow)

    fun isToday(input: Date): Boolean {
        // Android compares the millisecond time against the current day in the default time zone.
        return android.text.format.DateUtils.isToday(input.time)
    }

    fun todayTomorrowDate(
        input: Date,
        format: DateFormat,
        today: String,
        tomorrow: String
    ): String {
        // Yesterday and any other day that is neither today nor tomorrow fall through to the
        // format.
        return when {
            isToday(input) -> today
            isTomorrow(input) -> tomorrow
            else -> format.format(input)
        }
    }

}
