/*
 * State holds the selectable dates and the current picker and notification values, Event lists the
 * user actions sent in, and Effect carries one-off outcomes out: either a failure or the
 * ScheduledEvent that was added.
 */
package com.valbelia.stretchit.app.schedule_lesson

import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import java.util.Date

interface ScheduleLessonContract {
    /**
     * date and time are kept as strings, separate from the Date values in allowedDates.
     */
    data class State(
        val allowedDates: List<Date>,
        val isLoading: Boolean,
        val date: String,
        val time: String,
        val isNotifyAllowed: Boolean,
        val isDatePickerVisible: Boolean,
    )

    sealed class Event {
        class SelectDate(val value: String): Event()
        class SelectTime(val value: String): Event()
        class SetNotify(val value: Boolean): Event()
        data object TogglePickerVisibility: Event()
        data object PickTime: Event()
        data object NotificationToggleClicked: Event()
        data object ScheduleClicked: Event()
        data object Close: Event()
    }

    sealed class Effect {
        class ShowError(val error: Throwable) : Effect()
        class AddedToSchedule(val event: ScheduledEvent): Effect()
    }
}
