/*
 * Declares the input events, one-off effects and state snapshot exchanged under this contract;
 * Event and Effect are sealed, so a when over either can cover every case without an else branch.
 */
package com.valbelia.stretchit.app.after_class.recommendation

import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import java.util.Date

interface AfterClassRecommendationContract {

    /**
     * Events without a payload are data objects, which compare equal and print by name; events
     * with a payload are plain classes, so two instances compare by identity.
     */
    sealed class Event {
        data object Skip : Event()
        data object ScheduleClicked : Event()
        class Schedule(val isRewriteEvent: Boolean) : Event()

        class SetNotify(val value: Boolean) : Event()

        class SelectDate(val value: String) : Event()
        class SelectTime(val value: String) : Event()

        data object NotificationToggleClicked : Event()
        data object PickTime : Event()
        data object TogglePickerVisibility : Event()
    }

    sealed class Effect {
        class Subscribe(val isNeedWebUpdate: Boolean) : Effect()

        class AddedToSchedule(val event: ScheduledEvent) : Effect()

        class ShowError(val error: Throwable) : Effect()
    }

    /**
     * As a data class, State supports copy, so one field can change while the others stay the
     * same.
     */
    data class State(
        val lesson: Lesson,
        val isLoading: Boolean,
        val isHaveAccess: Boolean,
        val isDatePickerVisible: Boolean,
        val isNotifyAllowed: Boolean,
        val date: String,
        val time: String,
        val allowedDates: List<Date>,
    )
}
