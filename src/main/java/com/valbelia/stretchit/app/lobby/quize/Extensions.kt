/*
 * Reads and writes single calendar fields of a Date. Getters format the date with a pattern in the
 * default locale and parse the digits back to Int. Setters copy the date into a Calendar,
 * overwrite one field and clamp the result between minPickableDate and maxPickableDate.
 */
package com.valbelia.stretchit.app.lobby.quize

import com.valbelia.stretchit.app.pickers.maxPickableDate
import com.valbelia.stretchit.app.pickers.minPickableDate
import com.valbelia.stretchit.core_lib.extensions.log

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A getter, so each read builds a new SimpleDateFormat and no formatter instance is shared between
 * calls.
 */
private val dayFormat get() = SimpleDateFormat("dd", Locale.getDefault())
fun Date.getDayValue() = dayFormat.format(this).toInt()

private val monthFormat get() = SimpleDateFormat("MM", Locale.getDefault())
fun Date.getMonthValue() = monthFormat.format(this).toInt()

private val yearFormat get() = SimpleDateFormat("yyyy", Locale.getDefault())
fun Date.getYearValue() = yearFormat.format(this).toInt()

fun Date.setDayValue(day: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // A default Calendar is lenient, so an overflowing day rolls forward: day 31 on a February
    // date lands in March before clamping.
    calendar.set(Calendar.DAY_OF_MONTH, day)
    log("minDate: $minPickableDate")
    log("maxDate: $maxPickableDate")
    log("current: ${calendar.time}")
    return calendar.time.coerceIn(minPickableDate, maxPickableDate)
}

fun Date.setMonthValue(month: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // Calendar.MONTH is zero-based, so 0 means January, while getMonthValue returns 1 for January.
    calendar.set(Calendar.MONTH, month)
    return calendar.time.coerceIn(minPickableDate, maxPickableDate)
}

fun Date.setYearValue(year: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.set(Calendar.YEAR, year)
    return calendar.time.coerceIn(minPickableDate, maxPickableDate)
}
