/*
 * Holds the reminder picker's screen state in a StateFlow and turns user actions into copies of
 * that state, either through event() or through the direct setter methods. The state starts with
 * today's label, the current time text and a list of selectable dates built by getDaysVariants().
 * getDate() converts the stored date label and time text back into a Date, and next() publishes
 * that Date on the next flow for the screen to consume. The date and time strings must stay in the
 * formats of daysVariantsFormat and timeFormatter for that conversion to succeed.
 */
package com.valbelia.stretchit.app.help_me.pick_reminders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.after_class.recommendation.AfterClassRecommendationContract
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.utils.DateUtils
import com.valbelia.stretchit.utils.sendEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PickRemindersViewModel(
    stringExtractorUtil: StringExtractorUtil,
) : ViewModel() {

    /**
     * Pattern for date labels such as "Mon 5 Jun" in an English locale; getDate() matches the
     * stored label against this same format, so changing it changes which labels resolve.
     */
    val daysVariantsFormat = SimpleDateFormat("E d LLL", Constants.LOCALE)
    /**
     * Twelve-hour time text such as "7:30 PM"; getDate() parses the state's time back with this
     * formatter, so both must stay in step.
     */
    val timeFormatter = SimpleDateFormat("h:mm a", Constants.LOCALE)
    /**
     * These four labels let getDate() map a today or tomorrow selection, in either plain or picker
     * wording, to the first or second allowed date.
     */
    private val todayText = stringExtractorUtil.getString(R.string.today)
    private val tomorrowText = stringExtractorUtil.getString(R.string.tomorrow)
    private val pickerTodayText = stringExtractorUtil.getString(R.string.recommend_pick_reminder_today)
    private val pickerTomorrowText = stringExtractorUtil.getString(R.string.recommend_pick_reminder_tomorrow)

    /**
     * In the starting state, DateUtils.format builds the date text from the current moment and the
     * today and tomorrow labels. The time text is the current time, and the allowed dates come
     * from getDaysVariants().
     */
    private val _state = MutableStateFlow(PickRemindersState(
        false,
        false,
        true,
        DateUtils.format(
            daysVariantsFormat,
            Date(),
            stringExtractorUtil.getString(R.string.today),
            stringExtractorUtil.getString(R.string.tomorrow)
        ),
        timeFormatter.format(Date()),
        getDaysVariants()
    ))
    val state = _state.asStateFlow()

    /**
     * There is no replay, so a Date emitted while nothing collects is dropped rather than held for
     * a later collector.
     */
    private val _next = MutableSharedFlow<Date>()
    val next = _next.asSharedFlow()

    var isFirstTry = true

    /**
     * Builds the selectable dates: the current moment, followed by one Date per day starting
     * tomorrow. diffDays is 30 and the range 0..30 yields 31 days, so the list holds 32 entries,
     * from today through today plus 31 days, each keeping the current time of day.
     */
    private fun getDaysVariants(): List<Date> {
        val now = Date()
        val monthAhead = Date(Date().time + TimeUnit.DAYS.toMillis(30))
        val calendar = Calendar.getInstance()
        val diff = abs(monthAhead.time - now.time)
        val diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)

        // The calendar moves to tomorrow first because the leading Date() already supplies today.
        calendar.add(Calendar.DATE, 1)
        val dates = listOf(Date()) + (0..diffDays).map {
            val day = calendar.time
            calendar.add(Calendar.DATE, 1)
            day
        }
        return dates
    }

    /**
     * Applies contract events to the state through update, so each change is an atomic copy;
     * events not listed here leave the state unchanged.
     */
    fun event(event: AfterClassRecommendationContract.Event) {
        when (event) {
            AfterClassRecommendationContract.Event.NotificationToggleClicked -> {
                _state.update { it.copy(isNotifyAllowed = !it.isNotifyAllowed) }

            }
            is AfterClassRecommendationContract.Event.SelectDate -> {
                _state.update { it.copy(date = event.value) }
            }
            is AfterClassRecommendationContract.Event.SelectTime -> {
                _state.update { it.copy(time = event.value) }
            }
            is AfterClassRecommendationContract.Event.SetNotify -> {
                _state.update { it.copy(isNotifyAllowed = event.value) }
            }
            AfterClassRecommendationContract.Event.TogglePickerVisibility -> {
                _state.update { it.copy(isDatePickerVisible = !it.isDatePickerVisible) }

            }
            else -> Unit
        }
    }

    /**
     * Combines the chosen day with the chosen time. For example, date "Tomorrow" and time "7:30
     * PM" take allowedDates[1] and set it to 19:30, keeping the seconds it had when the list was
     * built. Any failure, such as time text that does not parse or a label that matches no allowed
     * date, returns the current moment instead.
     */
    fun getDate(): Date {
        return try {
            // A null parse result falls back to now, so the current hour and minute are used.
            val time = timeFormatter.parse(state.value.time) ?: Date()
            val selectedDateStr = state.value.date
            // Hard-coded English words are checked alongside the localized labels. Any other text
            // must equal the daysVariantsFormat form of one allowed date.
            val selectedDate: Date = when (selectedDateStr) {
                "Today", todayText, pickerTodayText -> state.value.allowedDates[0]
                "Tomorrow", tomorrowText, pickerTomorrowText -> state.value.allowedDates[1]
                else -> state.value.allowedDates.first { daysVariantsFormat.format(it) == state.value.date }
            }

            // These setters change the Date instance stored in allowedDates itself, not a copy.
            selectedDate.hours = time.hours
            selectedDate.minutes = time.minutes

            selectedDate
        } catch (e: Exception) {
            Date()
        }
    }

    /**
     * Resolves the date at call time and emits it from viewModelScope; with no buffer, the emit
     * waits until active collectors take it.
     */
    fun next() {
        viewModelScope.launch {
            _next.emit(getDate())
        }
    }

    /**
     * Logs the value the flag is about to take before flipping it, so turning reminders on from
     * false sends "reminders-true".
     */
    fun notificationsToggle() {
        sendEvent("reminders-${!state.value.isNotifyAllowed}")
        _state.update { it.copy(isNotifyAllowed = !it.isNotifyAllowed) }
    }

    /**
     * The label is stored as given. getDate() resolves it only if it is a today or tomorrow label
     * or the daysVariantsFormat string of an allowed date.
     */
    fun selectDate(date: String) {
        _state.update { it.copy(date = date) }
    }

    fun togglePickerVisibility() {
        _state.update { it.copy(isDatePickerVisible = !it.isDatePickerVisible) }
    }

}
