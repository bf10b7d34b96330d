/*
 * Backs a screen that books a lesson into the user's schedule. State holds a date label, a time
 * string and a notify flag, and the event handler updates them from UI events. getDate turns the
 * label and time text back into a Date by matching the label against the allowed dates built at
 * start. scheduleDialog sends that Date, the lesson id and the notify flag to the event repository
 * on the IO dispatcher. It raises isLoading around the call and emits either an added-to-schedule
 * effect or an error effect.
 */
package com.valbelia.stretchit.app.schedule_lesson

import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.schedule_lesson.ScheduleLessonContract.Effect
import com.valbelia.stretchit.app.schedule_lesson.ScheduleLessonContract.Event
import com.valbelia.stretchit.app.schedule_lesson.ScheduleLessonContract.State
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dto.CreateEventDto
import com.valbelia.stretchit.core_lib.exceptions.TimeIsBusyException
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DATE
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ScheduleLessonViewModel(
    private val lesson: Lesson,
    private val eventRepository: EventRepository,
    private val stringExtractorUtil: StringExtractorUtil,
) : MviViewModel<State, Event, Effect>() {

    /**
     * getDate matches a date label by formatting each allowed date with this pattern, so a
     * selected label must use the same pattern and locale to be found.
     */
    val daysVariantsFormat = SimpleDateFormat("E d LLL", Locale.getDefault())
    /**
     * Time text in state is both written and parsed with this 12-hour pattern, for example "3:05
     * PM".
     */
    val timeFormatter = SimpleDateFormat("h:mm a", Constants.LOCALE)

    /**
     * The date starts as the localized "today" string rather than a formatted date, and getDate
     * maps that string to allowedDates[0].
     */
    override val _state = MutableStateFlow(
        State(
            allowedDates = getDaysVariants(),
            isLoading = false,
            date = stringExtractorUtil.getString(R.string.common_today),
            time = timeFormatter.format(Date()),
            isNotifyAllowed = true,
            isDatePickerVisible = false,
        )
    )

    // Today followed by one date per day for the next 30 days.
    private fun getDaysVariants(): List<Date> {
        val dateFrom = Date().time
        val dateTill = Date().time.plus(30L * 24 * 60 * 60 * 1000)
        val calendar = Calendar.getInstance()
        // The gap is exactly 30 days of milliseconds, so daysCount is 30 and the list has 31
        // entries. The calendar is advanced before mapping, so the first mapped entry is tomorrow.
        val daysCount = TimeUnit.DAYS.convert(abs(dateTill - dateFrom), TimeUnit.MILLISECONDS)
        calendar.add(DATE, 1)
        return listOf(Date()) + (1..daysCount).map {
            val date = calendar.time
            calendar.add(DATE, 1)
            date
        }
    }

    /**
     * Any failure, such as unparsable time text or a label that matches no allowed date, falls
     * back to the current moment.
     */
    fun getDate(): Date {
        return try {
            val time = timeFormatter.parse(state.value.time)
            val date = when (state.value.date) {
                stringExtractorUtil.getString(R.string.common_today) -> state.value.allowedDates[0]
                stringExtractorUtil.getString(R.string.common_tomorrow) -> state.value.allowedDates[1]
                else -> {
                    // first throws when no allowed date formats to the label, and the catch below
                    // then returns Date().
                    state.value.allowedDates.first {
                        daysVariantsFormat.format(it) == state.value.date
                    }
                }
            }
            // The chosen allowed Date itself is modified in place. Its seconds and milliseconds
            // stay as they were when the list was built.
            date.hours = time.hours
            date.minutes = time.minutes
            date
        } catch (e: Exception) {
            Date()
        }
    }

    fun scheduleDialog(isForce: Boolean) {
        // Resolved here on the main thread, where the dialog also uses daysVariantsFormat.
        val date = getDate()
        // isLoading is set inside the coroutine, so it turns on only once the IO work starts.
        viewModelScope.launch(Dispatchers.IO) {
            _state.update {
                it.copy(isLoading = true)
            }
            val event = kotlin.runCatching {
                eventRepository.createEvent(
                    CreateEventDto(
                        start_time = DateUtils.yyyyMMddTHHmmss.format(date),
                        lesson = lesson.id,
                        force_update = isForce,
                        notify = state.value.isNotifyAllowed,
                    )
                ).data
            }
            // getOrThrow cannot throw here because success was checked just above.
            if (event.isSuccess) {
                _effect.emit(Effect.AddedToSchedule(event.getOrThrow()))
            }
            event.onFailure {
                // A busy slot is recognized only by this message text. It becomes a
                // TimeIsBusyException carrying the requested time and the lesson id.
                if (it.localizedMessage?.contains("Cannot create event. Time is busy.") == true) {
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    _effect.emit(
                        Effect.ShowError(
                            TimeIsBusyException(
                                calendar,
                                lesson.id,
                            )
                        )
                    )
                } else {
                    // Any other failure is passed on unchanged.
                    _effect.emit(Effect.ShowError(it))
                }
            }
            // isLoading is cleared after either outcome, since runCatching keeps a failure from
            // ending the coroutine early.
            _state.update {
                it.copy(isLoading = false)
            }
        }
    }

    /**
     * Each handled event replaces a single state field through copy. SetNotify sets the flag
     * directly, while NotificationToggleClicked flips it. Any other event type is ignored.
     */
    override fun event(event: Event) {
        when (event) {
            is Event.SelectDate -> {
                _state.update {
                    it.copy(
                        date = event.value,
                    )
                }
            }
            is Event.SelectTime -> {
                _state.update {
                    it.copy(
                        time = event.value,
                    )
                }
            }

            Event.TogglePickerVisibility -> {
                _state.update {
                    it.copy(isDatePickerVisible = !it.isDatePickerVisible)
                }
            }

            is Event.SetNotify -> {
                _state.update {
                    it.copy(isNotifyAllowed = event.value)
                }
            }

            Event.NotificationToggleClicked -> {
                _state.update {
                    it.copy(isNotifyAllowed = !it.isNotifyAllowed)
                }
            }
            else -> Unit
        }
    }
}
