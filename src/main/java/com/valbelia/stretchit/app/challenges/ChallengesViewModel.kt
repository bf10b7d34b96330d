/*
 * Drives a challenges screen by holding a state of challenge groups, the user's joined programs
 * and an upgrade-button status, and by turning user actions into one-off effects that open a
 * program, open a user program or show an error. The init block keeps the status in step with the
 * user and subscription flows. restart and resume refill the program list from the cache and from
 * the network on the IO dispatcher. Opening by id checks the user's joined programs in the
 * repository before the cached challenge.
 */
package com.valbelia.stretchit.app.challenges

import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.packages.UserSubscription
import com.valbelia.stretchit.app.packages.UserSubscriptionChecker
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.ProgramsGroup
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChallengesViewModel(
    val appState: State,
    private val programsUseCase: ProgramsUseCase,
    val stringExtractorUtil: StringExtractorUtil,
    private val userProgramsRepository: UserProgramsRepository
) : MviViewModel<ProgramsContract.State, ProgramsContract.Event, ProgramsContract.Effect>() {

    /**
     * Starts with no programs and UNKNOWN status, but joined programs are read from the repository
     * at construction time.
     */
    override val _state = MutableStateFlow(ProgramsContract.State(
        emptyList(), UserSubscription.UNKNOWN,
        userProgramsRepository.getAll()
    ))

    /**
     * Recomputed on each state emission; the access flag is read from appState at that moment and
     * is not part of the state, so a change in access alone does not re-emit.
     */
    val programsHolders: Flow<List<ProgramHolder>> = _state.map {
        convertToUi(
            it.programs,
            it.joinedPrograms,
            appState.isHasActiveAccess(),
            stringExtractorUtil
        )
    }

    /**
     * Kept so that a new openChallenge call cancels the pending one and only the latest call can
     * emit an effect.
     */
    private var openChallengeJob: Job? = null

    init {
        // Users that are null or have id 0 are dropped; combine waits until both flows have
        // emitted once, then re-runs on every later value of either.
        appState.userFlow
            .filter { it != null && it.id != 0 }
            .combine(appState.subs) { u, subs -> u to subs }
            .onEach { res ->
                val user = res.first ?: User()
                val subsWrapper = res.second
                val status = UserSubscriptionChecker.getUserStatus(user, subsWrapper)
                _state.update { it.copy(upgradeButtonState = status) }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Sets isHaveAccess in place on every program and returns the same group objects, so the
     * caller's groups are changed too.
     */
    private fun checkAccess(progs: List<ProgramsGroup>): List<ProgramsGroup> {
        return progs.map { group ->
            group.programs.forEach { event ->
                event.isHaveAccess = appState.isHasActiveAccess()
            }
            group
        }
    }

    /**
     * Prefers the program stored in the user's joined entry and falls back to the cache when there
     * is no entry or its program is null; returns null when neither has the id.
     */
    suspend fun getChallenge(programId: Int): Challenge? {
        var res: Challenge? = null
        val userChallenge = userProgramsRepository.getByProgramId(programId)
        if (userChallenge?.program != null) {
            res = userChallenge.program
        } else {
            res = programsUseCase.getChallengeCache(programId)
        }
        return res
    }

    fun openChallenge(challengeId: Int) {
        openChallengeJob?.cancel()
        openChallengeJob = viewModelScope.launch(Dispatchers.IO) {
            // Acts as a 200 ms debounce: a call cancelled during this wait emits nothing.
            delay(200)
            val employeeChallenge = userProgramsRepository.getByProgramId(challengeId)
            val challenge = programsUseCase.getChallengeCache(challengeId)
            // The access flag is set even when a joined program is found, but only the cached
            // challenge carries it into an effect.
            challenge?.isHaveAccess = appState.isHasActiveAccess()
            if (employeeChallenge != null) {
                _effect.emit(
                    ProgramsContract.Effect.OpenUserProgram(
                        employeeChallenge
                    )
                )
            } else if (challenge != null) {
                _effect.emit(
                    ProgramsContract.Effect.OpenProgram(
                        challenge,
                        null
                    )
                )
            } else {
                // Reached when neither the repository nor the cache knows the id.
                _effect.emit(
                    ProgramsContract.Effect.ShowError(
                        Exception(stringExtractorUtil.getString(R.string.global_internal_error))
                    )
                )
            }
        }
    }

    fun restart() {
        viewModelScope.launch(Dispatchers.IO) {
            _state.update {
                // The cached list is shown first; the joined challenges are then fetched, and a
                // failure there is ignored, which leaves the earlier joinedPrograms in place.
                it.copy(programs = checkAccess(programsUseCase.getAllChallengesCache()))
            }
            val updatedProgramsR = runCatching {
                programsUseCase.joinedChallenges().data
            }
            if (updatedProgramsR.isSuccess) {
                _state.update { it.copy(joinedPrograms = updatedProgramsR.getOrThrow()) }
            }
        }
    }

    fun resume() {
        viewModelScope.launch(Dispatchers.IO) {
            // On failure the state stays unchanged and a ShowError effect carries the exception.
            val programsResponse = runCatching {
                programsUseCase.challenges().data
            }
            var programs: List<ProgramsGroup>? = null
            if (programsResponse.isSuccess) {
                programs = programsResponse.getOrThrow()
                _state.update {
                    it.copy(
                        programs = checkAccess(programs),
                        joinedPrograms = userProgramsRepository.getAll()
                    )
                }
            }
            if (programsResponse.isFailure) {
                val exception = programsResponse.exceptionOrNull()
                exception?.let { _effect.emit(ProgramsContract.Effect.ShowError(it)) }
            }
        }
        // A separate coroutine fills programs from the cache; it is not ordered against the
        // network update above, so either one may be the last to write programs.
        viewModelScope.launch(Dispatchers.IO) {
            _state.update { it.copy(programs = checkAccess(programsUseCase.getAllChallengesCache())) }
        }
    }

    override fun event(event: ProgramsContract.Event) {
        when (event) {
            is ProgramsContract.Event.OpenProgram -> {
                // Only plain programs carry the seek position; user programs open without it.
                viewModelScope.launch {
                    when (val data = event.program) {
                        is ProgramWrapper.ProgramItem -> {
                            _effect.emit(ProgramsContract.Effect.OpenProgram(data.program, event.seekPosition))
                        }

                        is ProgramWrapper.UserProgramItem -> {
                            _effect.emit(ProgramsContract.Effect.OpenUserProgram(data.userProgram))
                        }
                    }
                }
            }

            is ProgramsContract.Event.OpenProgramById -> {
                // Unlike openChallenge there is no delay or cancellation, and nothing is emitted
                // when neither source has the id.
                viewModelScope.launch {
                    val employeeChallenge =
                        userProgramsRepository.getByProgramId(event.programId)
                    if (employeeChallenge != null) {
                        _effect.emit(ProgramsContract.Effect.OpenUserProgram(employeeChallenge))
                        return@launch
                    }
                    val challenge = getChallenge(event.programId)
                    if (challenge != null) {
                        _effect.emit(
                            ProgramsContract.Effect.OpenProgram(
                                challenge,
                                event.seekPosition
                            )
                        )
                    }
                }
            }
        }
    }

}
