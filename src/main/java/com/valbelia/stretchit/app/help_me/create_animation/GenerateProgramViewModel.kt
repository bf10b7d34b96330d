/*
 * Creates a custom program on the server from the answers held in a HelpMeChooseClassStore, then
 * loads the resulting joined program into joinedProgramWrapper. start runs on the IO dispatcher:
 * it works out a level, sends the store's choices to createCustomProgram, and on success fetches
 * the joined program by the id the server returns. Failures are emitted on error, except the
 * "already started" reply, which fetches the existing joined program instead.
 */
package com.valbelia.stretchit.app.help_me.create_animation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.app.help_me.dataset.HelpMeChooseClassStore
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.dataset.getIntLevel
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.domain.HelpMeRepository
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

class GenerateProgramViewModel(
    private val helpMeRepository: HelpMeRepository,
    private val programsUseCase: ProgramsUseCase,
) : ViewModel() {

    /**
     * The time is sent as four digits with no separator, for example 0730 for 7:30.
     */
    private val timeFormatter = SimpleDateFormat("HHmm", Constants.LOCALE)
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Constants.LOCALE)

    /**
     * With no replay, an error emitted while nothing collects is dropped.
     */
    val error = MutableSharedFlow<Throwable>()

    /**
     * Stays null until a joined-program fetch succeeds and is never cleared, so a later failure
     * keeps the previous value.
     */
    var joinedProgramWrapper: JoinedChallengeWrapper? = null

    private suspend fun getConnectedProgram(programId: Int) {
        runCatching {
            programsUseCase.joinedChallenge(programId).data
        }.also { result ->
            result.onSuccess {
                joinedProgramWrapper = it
            }
            result.onFailure {
                error.emit(it)
            }
        }
    }

    fun start(
        store: HelpMeChooseClassStore,
        challenge: Challenge?,
        context: Context,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val programLevel = store.programLevel
                val level = try {
                    // A null challenge throws here and, like any other exception, falls back to
                    // level 1.
                    challenge!!.getIntLevel(programLevel)
                } catch (e: Exception) {
                    log("level for connect", e)
                    1
                }
                helpMeRepository.createCustomProgram(
                    store.programId,
                    level,
                    store.durations?.map { it.minutes }?.toSet() ?: setOf(),
                    store.trainers?.map { it.id }?.toSet() ?: setOf(),
                    store.daysCount ?: 0,
                    store.classesPerWeek ?: 0,
                    store.getProgramName(context),
                    store.isNotify ?: false,
                    timeFormatter.format(store.reminderTime ?: Date()),
                    dateFormatter.format(store.reminderTime ?: Date()),
                ).data
            }.also { result ->
                result.onFailure { error ->
                    // The program is already joined on the server: load the existing one instead
                    if (error.message?.contains("You already started this program") == true) {
                        // The match is on message text, so any other wording is emitted as an
                        // error.
                        getConnectedProgram(store.programId)
                        return@launch
                    } else {
                        this@GenerateProgramViewModel.error.emit(error)
                    }
                }
            }.onSuccess {
                runCatching {
                    // Uses the programId returned by the server rather than store.programId.
                    programsUseCase.joinedChallenge(it.programId).data
                }.also { result ->
                    result.onSuccess {
                        joinedProgramWrapper = it
                    }
                    result.onFailure {
                        error.emit(it)
                    }
                }
            }
        }
    }
}
