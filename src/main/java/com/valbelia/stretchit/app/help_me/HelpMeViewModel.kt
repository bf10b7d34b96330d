/*
 * View-model for a help-me flow. On creation it clears the first-launch flag and loads the help-me
 * program list in the background. Lookups for levels and joined status read that list, with the
 * user's saved programs as a fallback. getCommand turns the chosen store into a command on the
 * shared flow: either open a program, or fetch and open a recommended class. goalPicked cancels a
 * program only when the companion flag was set beforehand, and it consumes that flag.
 */
package com.valbelia.stretchit.app.help_me

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.help_me.dataset.HelpMeChooseClassStore
import com.valbelia.stretchit.app.help_me.dataset.HelpMeCommand
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.TrialStatus
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import com.valbelia.stretchit.services.utils.DataServicing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class HelpMeViewModel(
    private val lessonsRepository: LessonsRepository,
    private val cacheRepository: CacheRepository,
    internal val state: State,
    dataServicing: DataServicing,
    private val challengesRepository: ChallengesRepository,
    private val programsUseCase: ProgramsUseCase,
    val userProgramsRepository: UserProgramsRepository
) : ViewModel() {

    /**
     * Created without replay or buffer, so emit waits for current collectors, and a command
     * emitted with no collector is lost.
     */
    val command = MutableSharedFlow<HelpMeCommand>()
    @Volatile var programs: List<Challenge> = emptyList()

    init {
        // A missing user falls back to id 0.
        dataServicing.setFirstTimeLaunch(false, state.user?.id ?: 0)
        viewModelScope.launch(Dispatchers.Default) {
            // A failed load leaves the previous list in place.
            runCatching {
                programs = challengesRepository.getProgramsForHelpMe().data
            }
        }
    }

    private fun isNeedShowSubsScreen() = state.user?.trial == TrialStatus.completed && !state.isHasActiveAccess()

    /**
     * Returns null when the program is not in the loaded list.
     */
    fun getProgramLevels(programId: Int) = programs.find { it.id == programId }?.complexity_levels

    fun goalPicked(store: HelpMeChooseClassStore) {
        viewModelScope.launch(Dispatchers.Default) {
            // One-shot gate: clearing the flag here means a repeated call does nothing until the
            // flag is set again.
            if (!isCancelProgram) return@launch
            isCancelProgram = false
            val challenge = cacheRepository.getChallenge(store.programId) ?: return@launch
            // Only cancel a program the user actually has
            if (!challenge.is_joined && userProgramsRepository.getAll().none { it.program.id == store.programId }) return@launch
            programsUseCase.cancel(challenge)
            // Reloads so that is_joined reflects the cancellation.
            runCatching {
                programs = challengesRepository.getProgramsForHelpMe().data
            }
        }
    }

    fun isHeedShowTrial() = state.user?.trial == TrialStatus.inactive || isNeedShowSubsScreen()

    fun isProgramConnected(programId: Int, store: HelpMeChooseClassStore): String? {
        // 2131952873: regimen resource id for which a single class is recommended instead of a program
        if (store.regimen != null && store.regimen == 2131952873) return null
        // Checks the joined status in the loaded list first, then the user's saved programs.
        // Returns the program name, or null.
        programs.find { it.id == programId }?.takeIf { it.is_joined }?.name?.let {
            return it
        }
        userProgramsRepository.getAll().find { it.program.id == programId }?.let {
            return it.program.name
        }
        return null
    }

    fun getCommand(store: HelpMeChooseClassStore) {
        // Any regimen other than that id, including null, takes the open-program path.
        if (store.regimen == null || store.regimen != 2131952873) {
            viewModelScope.launch {
                runCatching {
                    // An uncached challenge ends the coroutine without emitting, and exceptions
                    // here emit nothing.
                    cacheRepository.getChallenge(store.programId) ?: return@launch
                }.onSuccess {
                    command.emit(HelpMeCommand.OpenProgram(it, store.programLevel.toString()))
                }
            }
        } else {
            viewModelScope.launch {
                runCatching {
                    val levels = cacheRepository.getChallenge(store.programId)?.complexity_levels?.toList()?.sortedBy { it.first }
                    // The level is clamped to the lowest and highest sorted keys. For example,
                    // keys 1..3 and programLevel 5 give "3". With no challenge both bounds are 1,
                    // giving "1".
                    val level = store.programLevel.coerceIn(levels?.firstOrNull()?.first?.toInt() ?: 1, levels?.lastOrNull()?.first?.toInt() ?: 1).toString()
                    lessonsRepository.getRecommendationForHelpMe(level, store.programId).data
                }.onSuccess {
                    command.emit(HelpMeCommand.OpenClass(it))
                }.onFailure {
                    // Failures from the lookup or the recommendation request are reported as
                    // ShowError.
                    command.emit(HelpMeCommand.ShowError(it))
                }
            }
        }
    }

    companion object {
        /**
         * Held in the companion, so it is shared by every instance.
         */
        var isCancelProgram = false
    }

}
