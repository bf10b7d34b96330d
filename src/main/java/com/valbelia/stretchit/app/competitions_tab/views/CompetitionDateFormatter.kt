/*
 * Formats a competition's start and end dates as one range string, dropping the start's year when
 * both dates share a year.
 */
package com.valbelia.stretchit.app.competitions_tab.views

import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.app.lobby.quize.getYearValue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private fun dateFormat(locale: Locale): SimpleDateFormat {
    return SimpleDateFormat("MMM\u00a0dd,\u00a0yyyy", locale)
}

/**
 * The " - " separator starts with a non-breaking space, which keeps the dash on the start date's
 * line.
 */
fun formatCompetitionsDateRange(startDate: Date, endDate: Date, locale: Locale = Constants.LOCALE): String {
    // getYearValue decides the case: a matching year prints the start as month and day only,
    // otherwise both ends include the year.
    return if (startDate.getYearValue() == endDate.getYearValue()) {
        "${shortDateFormat(locale).format(startDate)}\u00a0- ${dateFormat(locale).format(endDate)}"
    } else {
        "${dateFormat(locale).format(startDate)}\u00a0- ${dateFormat(locale).format(endDate)}"
    }
}

private fun shortDateFormat(locale: Locale): SimpleDateFormat {
    return SimpleDateFormat("MMM\u00a0dd", locale)
}
