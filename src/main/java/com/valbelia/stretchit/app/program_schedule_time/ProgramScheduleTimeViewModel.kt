/*
 * Keeps a screen's draft notification schedule (push on/off and a chosen time) as a state flow,
 * and saves it to the programs use case for the current challenge when schedule() runs. Each
 * setter copies the current state with one field changed. schedule() reports its outcome once
 * through stateAction as a Data success or error. The caller must assign challenge before calling
 * schedule().
 */
package com.valbelia.stretchit.app.program_schedule_time

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinParams
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ProgramScheduleTimeViewModel(
    private val stringExtractorUtil: StringExtractorUtil,
    private val programsUseCase: ProgramsUseCase,
) : ViewModel() {

    /**
     * Must be set before schedule(), which reads its id for both use case calls.
     */
    var challenge: Challenge? = null

    val state = MutableStateFlow(ProgramScheduleTimeState.getEmpty())
    /**
     * A shared flow with no replay, so a result emitted while nothing is collecting is not
     * delivered later.
     */
    val stateAction = MutableSharedFlow<Data<String>>()
    /**
     * Locale.US and the pattern "HHmm" give four ASCII digits in 24-hour form, e.g. 7:05 PM
     * becomes "1905".
     */
    private val formatter = SimpleDateFormat("HHmm", Locale.US)

    fun changePushActive(isActive: Boolean) {
        viewModelScope.launch {
            state.emit(state.value.copy(isActivePush = isActive))
        }
    }

    fun changeTime(date: Date) {
        viewModelScope.launch {
            state.emit(state.value.copy(date = date))
        }
    }

    fun schedule() {
        viewModelScope.launch {
            runCatching {
                // The `!!` throws if challenge was never set; runCatching turns that into an error
                // action instead of a crash. The program keeps its level and takes the picked time
                // (sent as 24-hour "HHmm") and push setting.
                val joinedChallengeWrapper = programsUseCase.joinedChallenge(challenge!!.id)
                programsUseCase.update(challenge!!.id, JoinParams(
                    complexity = joinedChallengeWrapper.data.complexity.toString(),
                    start_time = formatter.format(state.value.date),
                    notify = state.value.isActivePush
                )).data
            }.onSuccess {
                // The success payload is the localized thank-you text, not anything returned by
                // the update call.
                stateAction.emit(Data.success(stringExtractorUtil.getString(R.string.thankYou)))
            }.onFailure {
                stateAction.emit(Data.error(it))
            }
        }
    }

}
