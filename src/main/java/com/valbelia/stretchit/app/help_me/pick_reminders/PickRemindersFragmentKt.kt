/*
 * Opens a 24-hour time picker seeded from the view model's current date and reports the picked
 * time back as a SelectTime event.
 */
@file:JvmName("PickRemindersFragmentKt")

package com.valbelia.stretchit.app.help_me.pick_reminders

import android.app.TimePickerDialog
import android.content.Context
import com.valbelia.stretchit.app.after_class.recommendation.AfterClassRecommendationContract
import java.util.Calendar
import java.util.TimeZone

fun Context.showTimeDialog(model: PickRemindersViewModel) {
    val calendar = Calendar.getInstance(TimeZone.getDefault())
    calendar.time = model.getDate()
    TimePickerDialog(this, { _, hour, minute ->
        val cal = Calendar.getInstance(TimeZone.getDefault())
        cal[Calendar.MINUTE] = minute
        cal[Calendar.HOUR_OF_DAY] = hour
        val result = model.timeFormatter.format(cal.time)
        model.event(AfterClassRecommendationContract.Event.SelectTime(result))
    }, calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], true).show()
}
