/*
 * Backs a screen for managing one joined challenge. It loads the saved complexity, start time and
 * notify flag into state flows, lets the UI edit them, and sends restart, cancel, cancel-all or
 * update requests through the programs use case. Each request first posts Loading to stateAction,
 * runs in viewModelScope, and then posts either a result action or an Error. init should run
 * before saveChanges, because saving maps the level text back to its complexity key.
 */
package com.valbelia.stretchit.app.manage_challenge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.core_lib.dataset.JoinParams
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ManageChallengeViewModel(
    private val userProgramId: Int,
    private val userProgramsRepository: UserProgramsRepository,
    private val programsUseCase: ProgramsUseCase,
) : ViewModel() {

    val isNotifyEnabled = MutableStateFlow(false)
    /**
     * Read-only flow view of isNotifyEnabled that emits the same Boolean.
     */
    val isSwitchChecked = isNotifyEnabled.map {
        it
    }

    private val _stateAction = MutableLiveData<ManageChallengeAction>(ManageChallengeAction.None)
    val stateAction: LiveData<ManageChallengeAction> = _stateAction

    val level = MutableStateFlow("")
    val time = MutableStateFlow(Date())
    val daysCount = MutableStateFlow(null)

    /**
     * Formats the start time as hours and minutes with no separator, so 7:05 PM becomes "1905".
     */
    private val formatter = SimpleDateFormat("HHmm", Locale.US)

    fun restart() {
        _stateAction.value = ManageChallengeAction.Loading
        viewModelScope.launch {
            // The data from the use case result goes into Restarted, and any exception from the
            // call becomes an Error action.
            runCatching { programsUseCase.restartProgram(userProgramId).data }
                .onSuccess {
                    _stateAction.value = ManageChallengeAction.Restarted(it)
                }
                .onFailure {
                    _stateAction.value = ManageChallengeAction.Error(it as Exception)
                }
        }
    }

    fun cancel() {
        _stateAction.value = ManageChallengeAction.Loading
        viewModelScope.launch {
            runCatching {
                // If the repository has no entry for this id, the non-null assertion throws and
                // runCatching turns that into an Error action.
                val program = getUserProgram(userProgramId)!!.program
                programsUseCase.cancel(program).data
            }.onSuccess {
                _stateAction.value = ManageChallengeAction.Canceled
            }.onFailure {
                _stateAction.value = ManageChallengeAction.Error(it as Exception)
            }
        }
    }

    fun cancelAll() {
        _stateAction.value = ManageChallengeAction.Loading
        viewModelScope.launch {
            runCatching {
                programsUseCase.cancelAllChallenges().data
            }.onSuccess {
                _stateAction.value = ManageChallengeAction.CanceledAll
            }.onFailure {
                _stateAction.value = ManageChallengeAction.Error(it as Exception)
            }
        }
    }

    fun saveChanges() {
        _stateAction.value = ManageChallengeAction.Loading
        viewModelScope.launch {
            runCatching {
                // complexity is the key found from the displayed level; if no level matches, the
                // lookup throws and the save ends in Error.
                programsUseCase.update(userProgramId, JoinParams(
                    complexity = getPickedComplexityLevel().toString(),
                    start_time = formatter.format(time.value),
                    notify = isNotifyEnabled.value
                )).data
            }.onSuccess {
                _stateAction.value = ManageChallengeAction.ChangedConfig(it)
            }.onFailure {
                _stateAction.value = ManageChallengeAction.Error(it as Exception)
            }
        }
    }

    fun init() {
        val joinedChallengeWrapper = getUserProgram(userProgramId)
            ?: return
        // complexity_levels is keyed by the complexity number as a string and holds display text.
        // A missing wrapper or key returns early and leaves every field at its default.
        val complexityLevel =
            joinedChallengeWrapper.program.complexity_levels[joinedChallengeWrapper.complexity.toString()]
                ?: return

        level.value = complexityLevel
        // A missing start time falls back to the current moment.
        time.value = joinedChallengeWrapper.classStartTime ?: Date()
        isNotifyEnabled.value = joinedChallengeWrapper.notify
    }

    fun setNotifySwitchChecked(checked: Boolean) {
        if (checked != isNotifyEnabled.value) isNotifyEnabled.value = checked
    }

    fun getUserProgram(userProgramId: Int): JoinedChallengeWrapper? {
        return userProgramsRepository.getByProgramId(userProgramId)
    }

    private fun getPickedComplexityLevel(): Int {
        val userProgram = getUserProgram(userProgramId)!!
        // This is a reverse lookup by display text. With levels "1" to "Easy" and "2" to "Hard", a
        // level of "Hard" finds key "2" and returns 2. first throws if no value matches.
        val complex = userProgram.program.complexity_levels.entries.first { it.value == level.value }
        return complex.key.toInt()
    }

}
