/*
 * Drives joining a challenge. UI events update one state flow holding level, reminder time and
 * push flag, and the Join event sends those values to the programs use case. On success the
 * returned wrapper goes to the user programs repository and its program to the cache, then a
 * Success effect is emitted; any failure becomes a ShowError effect. getInitLevel picks the level
 * to preselect.
 */
package com.valbelia.stretchit.app.join_challenge

import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinParams
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class JoinChallengeViewModel (
    val program: Challenge,
    private val cacheRepository: CacheRepository,
    private val programsUseCase: ProgramsUseCase,
    private val userProgramsRepository: UserProgramsRepository,
) : MviViewModel<
    JoinToProgramContract.State,
    JoinToProgramContract.Event,
    JoinToProgramContract.Effect>() {

    /**
     * Starts with no level, so State.isValid stays false until a ChangeLevel event arrives; time
     * defaults to the moment of creation.
     */
    override val _state = MutableStateFlow(
        JoinToProgramContract.State(
            isLoading = false,
            level = null,
            time = Date(),
            isPushEnabled = true,
        )
    )

    init {
        // Screen name is built from the program name, e.g. Splits gives Splits-program-schedule.
        sendViewScreenEvent(program.name + "-program-schedule")
    }

    override fun event(event: JoinToProgramContract.Event) {
        when (event) {
            is JoinToProgramContract.Event.ChangeTime -> {
                _state.update { it.copy(time = event.time) }
            }

            is JoinToProgramContract.Event.ChangeLevel -> {
                _state.update { it.copy(level = event.level) }
            }

            is JoinToProgramContract.Event.ChangePushEnabled -> {
                _state.update { it.copy(isPushEnabled = event.isEnabled) }
            }

            JoinToProgramContract.Event.Join -> join(state.value.isPushEnabled)
        }
    }

    private fun join(isShowNotification: Boolean) {
        // isLoading is set first, which also makes State.isValid false while the request runs.
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            // Any throw inside ends in onFailure: the non-null assertion on a missing level, no
            // matching complexity key, or a key that is not numeric.
            runCatching {
                val dateFormatter = SimpleDateFormat("HHmm", Locale.US)
                val level = state.value.level
                // Formats 24-hour time with no separator, e.g. 7:05 PM becomes 1905; Locale.US
                // keeps the digits ASCII.
                val time = dateFormatter.format(state.value.time)
                val params = JoinParams(level!!, time, notify = isShowNotification)
                // The complexity key matching the selected level is sent as a number
                val levelKey = program.complexity_levels.entries.first {
                    it.key == state.value.level
                }.key
                programsUseCase.join(program.id, params, levelKey.toInt()).data
            }.onSuccess { wrapper ->
                userProgramsRepository.add(wrapper)
                cacheRepository.saveChallenges(listOf(wrapper.program))
                _effect.emit(JoinToProgramContract.Effect.Success)
            }.onFailure {
                _effect.emit(JoinToProgramContract.Effect.ShowError(it))
            }
            // Cleared after either outcome so the screen leaves its loading state.
            _state.update { it.copy(isLoading = false) }
        }
    }

    /**
     * Compares the recommended level with each level name after lowercasing it and turning spaces
     * into underscores, so Very Easy matches VERY_EASY. With no match, including a null
     * recommendation, it returns the name of the entry with the smallest key, or an empty string
     * when there are no levels.
     */
    fun getInitLevel(recommendedLevel: String?): String {
        val levelItem = program.complexity_levels.toList().firstOrNull {
            val l = it.second.lowercase().replace(" ", "_")
            return@firstOrNull l == recommendedLevel?.lowercase()
        }
        if (levelItem != null)  return levelItem.second
        val levelMin = program.complexity_levels.toList().minByOrNull { it.first }
        return levelMin?.second.orEmpty()
    }
}
