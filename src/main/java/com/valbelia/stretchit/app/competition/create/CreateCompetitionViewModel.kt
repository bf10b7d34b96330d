/*
 * Holds the create-competition state and turns it into a backend request. Date events replace the
 * start and end dates, and Next calls createCompetition. createCompetition normalizes copies of
 * both dates with backend, formats them as UTC timestamps and sends them through
 * CompetitionRepository. It then reports the outcome once through the effect flow, with isLoading
 * set for the duration of the request.
 */
package com.valbelia.stretchit.app.competition.create

import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.competition.CreateCompetitionV2
import com.valbelia.stretchit.core_lib.modules.domain.CompetitionRepository
import com.valbelia.stretchit.utils.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CreateCompetitionViewModel(private val competitionRepository: CompetitionRepository) :
    MviViewModel<CreateCompetitionContract.State, CreateCompetitionContract.Event, CreateCompetitionContract.Effect>() {
    override val _state =
        MutableStateFlow(
            CreateCompetitionContract.State(
                isLoading = false,
                startDate = getTomorrowDate(),
                endDate = getAfterMonth(getTomorrowDate()),
            )
        )

    override fun event(event: CreateCompetitionContract.Event) {
        when (event) {
            CreateCompetitionContract.Event.Next -> {
                createCompetition()
            }

            is CreateCompetitionContract.Event.SaveNewEndDate -> {
                _state.update {
                    it.copy(
                        endDate = event.endDate
                    )
                }
            }

            is CreateCompetitionContract.Event.SaveNewStartDate -> {
                _state.update {
                    // A start later than the current end would invert the range, so the end moves
                    // to one month after the new start; an end on the 10th and a new start on the
                    // 15th give an end on the 15th of the next month, while an earlier or equal
                    // start keeps the end.
                    it.copy(
                        startDate = event.startDate,
                        endDate = if (event.startDate > it.endDate) getAfterMonth(event.startDate) else it.endDate
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * The time zone is UTC, so output is the UTC instant; milliseconds are not formatted but
     * written as a literal 000 with a literal Z, so local midnight at UTC+2 comes out as
     * 22:00:00.000Z of the previous day.
     */
    private fun getDateFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.'000Z'", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    private fun getTomorrowDate(): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        return calendar.time
    }

    private fun getAfterMonth(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar clamps to the last valid day, so the 31st followed by a 30-day month yields the
        // 30th.
        calendar.add(Calendar.MONTH, 1)
        return calendar.time
    }

    // Start dates other than today begin at midnight; end dates run until the last second of the day.
    private fun backend(date: Date, isStart: Boolean): Date {
        when (isStart) {
            true -> {
                if (!DateUtils.isToday(date)) {
                    // Date's setters work in the device's default time zone and change the passed
                    // instance in place.
                    date.hours = 0
                    date.minutes = 0
                    date.seconds = 0
                }
                return date
            }

            false -> {
                date.hours = 23
                date.minutes = 59
                date.seconds = 59
                return date
            }
        }
    }

    private fun createCompetition() {
        _state.update { it.copy(isLoading = true) }
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // Copies are passed because backend modifies the Date it receives; passing the
                // state's own instances would change the dates held in the state.
                val body = CreateCompetitionV2(
                    startDate = getDateFormat().format(backend(Date(state.value.startDate.time), true)),
                    endDate = getDateFormat().format(backend(Date(state.value.endDate.time), false))
                )
                competitionRepository.createCompetition(body).data
            }.onSuccess {
                _effect.emit(CreateCompetitionContract.Effect.Completed(it))
            }.onFailure {
                _effect.emit(CreateCompetitionContract.Effect.ShowError(it))
            }
            // Runs after either branch, so the loader clears on success and on failure alike.
            _state.update {
                it.copy(isLoading = false)
            }
        }
    }
}
