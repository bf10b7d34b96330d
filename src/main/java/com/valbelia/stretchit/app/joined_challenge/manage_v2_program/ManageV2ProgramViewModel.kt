/*
 * Backs a screen for managing a program the user has joined. `init` stores the challenge and seeds
 * `time` and `isNotifyEnabled` from the saved user program, and the UI edits `date`, `time` and
 * the switch through the public state flows. `restart`, `cancel` and `saveChanges` each post
 * `Loading` to `stateAction`, run a use-case call in `viewModelScope`, then post a result action
 * or `Error`. `init` must run before these actions, because each of them reads the stored
 * challenge.
 */
package com.valbelia.stretchit.app.joined_challenge.manage_v2_program

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.app.manage_challenge.ManageChallengeAction
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinParams
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ManageV2ProgramViewModel(private val userProgramsRepository: UserProgramsRepository,
                               private val programsUseCase: ProgramsUseCase):ViewModel() {

    private var challenge: Challenge? = null
    /**
     * Builds the `date` field of `JoinParams` in year-month-day form; the `HHmm` formatter below
     * turns 7:05 into "0705" for the start time.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Constants.LOCALE)
    private val formatter = SimpleDateFormat("HHmm", Locale.US)

    val isNotifyEnabled = MutableStateFlow(false)

    /**
     * A read-only view of `isNotifyEnabled`, so the UI observes the switch state without being
     * able to write it.
     */
    val isSwitchChecked: Flow<Boolean> = isNotifyEnabled.map { it }

    val isDatePickerVisible = MutableStateFlow(false)

    private val _stateAction = MutableLiveData<ManageChallengeAction>(ManageChallengeAction.None)
    val stateAction: LiveData<ManageChallengeAction> = _stateAction

    val date = MutableStateFlow(Date())
    val time = MutableStateFlow(Date())

    val daysCount = MutableStateFlow<Int?>(null)

    fun init(challenge: Challenge){
        this.challenge = challenge
        val program = userProgramsRepository.getByProgramId(challenge.id)
        // Without a saved program, the start time defaults to the current moment and notifications
        // default to off.
        time.value = program?.classStartTime ?: Date()
        isNotifyEnabled.value = program?.notify ?: false
    }

    fun setNotifySwitchChecked(notify:Boolean){
        if (notify != isNotifyEnabled.value) {
            isNotifyEnabled.value = notify
        }
    }

    fun restart(){
        _stateAction.postValue(ManageChallengeAction.Loading)
        viewModelScope.launch {
            // If `init` was never called, `challenge!!` throws inside `runCatching`, so the
            // failure arrives as an `Error` action rather than a crash.
            val result = runCatching { programsUseCase.restartProgram(challenge!!.id).data }
            if (result.isSuccess){
                val res = result.getOrThrow()
                _stateAction.postValue(ManageChallengeAction.Restarted(res))
            }
            result.exceptionOrNull()?.run {
                _stateAction.postValue(ManageChallengeAction.Error(this as Exception))
            }
        }
    }

    fun cancel(){
        _stateAction.postValue(ManageChallengeAction.Loading)
        viewModelScope.launch {
            // Unlike `restart`, success ignores the returned data and posts only `Canceled`.
            val result = runCatching { programsUseCase.cancel(challenge!!).data }
            if (result.isSuccess){
                _stateAction.postValue(ManageChallengeAction.Canceled)
            }
            result.exceptionOrNull()?.run {
                _stateAction.postValue(ManageChallengeAction.Error(this as Exception))
            }
        }
    }

    fun saveChanges(){
        _stateAction.postValue(ManageChallengeAction.Loading)
        viewModelScope.launch {
            // With no challenge set, the coroutine returns here and `Loading` stays the last
            // posted action.
            val program = userProgramsRepository.getByProgramId(challenge?.id?:return@launch)
            val result = runCatching {
                // Complexity falls back to "1" when no saved program exists; time and date come
                // from the current flow values.
                programsUseCase.update(
                    challenge!!.id,
                    JoinParams(
                        program?.complexity?.toString() ?: "1",
                        formatter.format(time.value),
                        notify = isNotifyEnabled.value,
                        date = dateFormatter.format(date.value)
                    )
                ).data
            }
            if (result.isSuccess){
                val res = result.getOrThrow()
                _stateAction.postValue(ManageChallengeAction.ChangedConfig(res))
            }
            result.exceptionOrNull()?.run {
                _stateAction.postValue(ManageChallengeAction.Error(this as Exception))
            }
        }
    }

    // Today followed by one date per day of the next 30 days, starting tomorrow
    internal fun getDaysVariants():List<Date>{
        val start = Date().time
        val end = Date().time + TimeUnit.DAYS.toMillis(30)
        val cal = Calendar.getInstance()
        // The span is exactly 30 days of milliseconds (2,592,000,000), so `days` becomes 30.
        val diff = abs(end - start)
        val days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        // Advancing the calendar first makes the mapped range begin at tomorrow.
        cal.add(Calendar.DATE,1)
        // `also` returns the current `cal.time` before moving the calendar forward, and `getTime`
        // gives a fresh `Date` each time, so the 31 entries are distinct days.
        return listOf(Date()) + (1..days).map { cal.time.also { cal.add(Calendar.DATE, 1) } }
    }

}
