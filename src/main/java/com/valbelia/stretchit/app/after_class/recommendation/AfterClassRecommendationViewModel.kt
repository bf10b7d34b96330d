/*
 * Drives a screen that books a recommended lesson into the user's schedule at a chosen day and
 * time. On creation, it fills the state with the lesson from the cache, or from the lessons
 * repository if the cache has none. It also starts the state with a day label, a time string and
 * the allowed days. UI events change the day, the time, the notify flag and whether the picker is
 * shown. Schedule turns the day label and time back into a Date through getDate, then emits either
 * a Subscribe effect or the result of creating the event.
 */
package com.valbelia.stretchit.app.after_class.recommendation

import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dto.CreateEventDto
import com.valbelia.stretchit.core_lib.exceptions.TimeIsBusyException
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.DateUtils
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class AfterClassRecommendationViewModel(
    recommendedDate: Date,
    private val recommendedLessonId: Int,
    private val eventRepository: EventRepository,
    private val appState: State,
    val dataServicing: DataServicing,
    private val cacheRepository: CacheRepository,
    private val lessonsRepository: LessonsRepository,
    stringExtractorUtil: StringExtractorUtil,
) : MviViewModel<AfterClassRecommendationContract.State, AfterClassRecommendationContract.Event, AfterClassRecommendationContract.Effect>() {

    var isFirstTry = true
    /**
     * Uses the device locale, so a day label other than today or tomorrow only resolves in getDate
     * if it was produced by this same formatter.
     */
    val daysVariantsFormat = SimpleDateFormat("E d LLL", Locale.getDefault())
    /**
     * Pattern and locale must match the time strings sent in SelectTime, since getDate parses
     * state.time with this formatter.
     */
    val timeFormatter = SimpleDateFormat("h:mm a", Constants.LOCALE)
    /**
     * Both resource strings are accepted, so a label from either one maps to allowedDates[0].
     */
    private val todayLabels = listOf(R.string.day_today, R.string.today).map { stringExtractorUtil.getString(it) }
    private val tomorrowLabels = listOf(R.string.day_tomorow, R.string.tomorrow).map { stringExtractorUtil.getString(it) }

    /**
     * The initial date label uses the same day_today and day_tomorow strings held in todayLabels
     * and tomorrowLabels, so getDate can map it back when DateUtils.format returns one of them.
     */
    override val _state = MutableStateFlow(
        AfterClassRecommendationContract.State(
            Lesson.getEmpty(),
            false,
            appState.isHasActiveAccess(),
            isDatePickerVisible = false,
            isNotifyAllowed = true,
            date = DateUtils.format(
                daysVariantsFormat,
                recommendedDate,
                stringExtractorUtil.getString(R.string.day_today),
                stringExtractorUtil.getString(R.string.day_tomorow)
            ),
            time = timeFormatter.format(recommendedDate),
            allowedDates = getDaysVariants()
        )
    )

    init {
        sendViewScreenEvent(ViewScreens.ADD_CLASS_SCHEDULE)
        // Cached lesson first, network as a fallback
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // The !! turns a cache miss into a failure, so the network lookup below runs.
                cacheRepository.get(recommendedLessonId)!!
            }.fold(onSuccess = { lesson ->
                _state.update {
                    it.copy(
                        lesson = lesson
                    )
                }
            }, onFailure = {
                runCatching {
                    // If this also fails, the state keeps Lesson.getEmpty().
                    lessonsRepository.lesson(recommendedLessonId).data
                }.onSuccess { lesson ->
                    _state.update {
                        it.copy(
                            lesson = lesson
                        )
                    }
                }
            })
        }
    }

    override fun event(event: AfterClassRecommendationContract.Event) {
        when (event) {
            is AfterClassRecommendationContract.Event.SelectDate -> _state.update {
                it.copy(date = event.value)
            }

            is AfterClassRecommendationContract.Event.SelectTime -> _state.update {
                it.copy(time = event.value)
            }

            is AfterClassRecommendationContract.Event.SetNotify -> _state.update {
                it.copy(isNotifyAllowed = event.value)
            }

            is AfterClassRecommendationContract.Event.Schedule -> addToSchedule(event.isRewriteEvent)
            // Unlike SetNotify, which sets an explicit value, this flips the current flag.
            AfterClassRecommendationContract.Event.NotificationToggleClicked ->
                _state.update {
                    it.copy(
                        isNotifyAllowed = !it.isNotifyAllowed
                    )
                }

            AfterClassRecommendationContract.Event.TogglePickerVisibility -> _state.update {
                it.copy(isDatePickerVisible = !it.isDatePickerVisible)
            }
            else -> Unit
        }
    }

    /**
     * force comes from isRewriteEvent and is passed to CreateEventDto unchanged.
     */
    private fun addToSchedule(force: Boolean) {
        // Resolved here on the main thread, where the screen also uses daysVariantsFormat.
        val date = getDate()
        // Without active access, no event is created; the screen is asked to show the subscription
        // flow.
        if (!appState.isHasActiveAccess()) viewModelScope.launch {
            _effect.emit(
                AfterClassRecommendationContract.Effect.Subscribe(
                    appState.isNeedWebUpdate()
                )
            )
        }
        else viewModelScope.launch(Dispatchers.IO) {
            // Any exception, including a null date, ends in the ShowError effect below.
            runCatching {
                eventRepository.createEvent(
                    CreateEventDto(
                        // A day or time that can't be resolved ends in ShowError, not in a class
                        // booked for now.
                        DateUtils.yyyyMMddTHHmmss.format(date ?: throw IllegalStateException()),
                        recommendedLessonId,
                        force,
                        notify = state.value.isNotifyAllowed
                    )
                ).data
            }.fold(onSuccess = {
                _effect.emit(AfterClassRecommendationContract.Effect.AddedToSchedule(it))
            }, onFailure = {
                var error = it
                if (error.message?.contains("Time is busy.") == true) {
                    // date is non-null here, because a null date throws IllegalStateException with
                    // no message, which fails the contains check above.
                    val calendar = Calendar.getInstance().apply { this.time = date!! }
                    error = TimeIsBusyException(calendar, recommendedLessonId)
                }
                _effect.emit(AfterClassRecommendationContract.Effect.ShowError(error))
            })
        }
    }

    // Today followed by one entry per day for the next 30 days
    private fun getDaysVariants(): List<Date> {
        // end minus start is about 30 days in milliseconds, and convert truncates it to 30, so the
        // list has today plus 30 more entries, 31 in all.
        val start = Date().time
        val end = Date().time + TimeUnit.DAYS.toMillis(30)
        val c = Calendar.getInstance()
        val daysTill =
            TimeUnit.DAYS.convert(kotlin.math.abs(end - start), TimeUnit.MILLISECONDS).toInt()
        // c starts one day ahead because today is added separately as Date(); every entry keeps
        // the current time of day.
        c.add(Calendar.DATE, 1)
        return listOf(Date()) + (1..daysTill).map {
            val date = c.time
            c.add(Calendar.DATE, 1)
            date
        }
    }

    // Selected day combined with the selected time; null if it can't be resolved
    fun getDate(): Date? {
        return try {
            // A string that cannot be parsed throws and yields null. A null result falls back to
            // the current time.
            val time = timeFormatter.parse(state.value.time) ?: Date()
            // The today and tomorrow labels, literal or from string resources, are mapped by index.
            // Any other label must equal an allowed date formatted with daysVariantsFormat.
            val date = when (state.value.date) {
                "Today", in todayLabels -> state.value.allowedDates[0]
                "Tomorrow", in tomorrowLabels -> state.value.allowedDates[1]
                else -> state.value.allowedDates.first {
                    daysVariantsFormat.format(it) == state.value.date
                }
            }
            // Only hours and minutes are overwritten, so "Tomorrow" with "7:30 PM" gives
            // allowedDates[1] at 19:30. Seconds stay as they were captured in getDaysVariants.
            date.apply {
                hours = time.hours
                minutes = time.minutes
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns the same flag that addToSchedule sends as notify.
     */
    fun getUiChecked(): Boolean {
        return state.value.isNotifyAllowed
    }
}
