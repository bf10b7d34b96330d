/*
 * Holds one immutable snapshot of the reminder screen, with the date and time kept as display
 * strings.
 */
package com.valbelia.stretchit.app.help_me.pick_reminders

import java.util.Date

data class PickRemindersState(
    val isLoading: Boolean,
    val isDatePickerVisible: Boolean,
    val isNotifyAllowed: Boolean,
    val date: String,
    val time: String,
    val allowedDates: List<Date>
)
