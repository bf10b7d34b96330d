/*
 * Holds the competitions tab screen state and turns user events into one-shot effects.
 * Construction and every emission of HostActivity.isNeedShowTabHint call resume, which first fills
 * invites from a single request. It then loads the active, invite and history lists in parallel
 * and replaces all three together, clearing isLoading. Events look up ids in the current state
 * lists, so OpenCompetition and OpenInvite can only find items from a load that has finished.
 * Effects are emitted through _effect from viewModelScope coroutines.
 */
package com.valbelia.stretchit.app.competitions_tab

import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionV2
import com.valbelia.stretchit.core_lib.dataset.competition.InviteV2
import com.valbelia.stretchit.core_lib.dataset.competition.LeaderBoard
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.domain.CompetitionRepository
import com.valbelia.stretchit.services.utils.DataServicing
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class CompetitionsTabViewModel(
    private val competitionRepository: CompetitionRepository,
    val appState: State,
    private val dataServicing: DataServicing
) : MviViewModel<CompetitionsTabContract.State, CompetitionsTabContract.Event, CompetitionsTabContract.Effect>() {

    /**
     * Starts in the loading state with empty lists; meId is read from appState only once, at
     * construction.
     */
    override val _state = MutableStateFlow(
        CompetitionsTabContract.State(
            isLoading = true,
            competitions = emptyList(),
            invites = emptyList(),
            history = emptyList(),
            meId = appState.user?.id,
            scrollToCompetitionId = null
        )
    )

    init {
        resume(false)

        // Each emission triggers a full reload; the emitted value itself is ignored.
        HostActivity.isNeedShowTabHint.onEach {
            resume(false)
        }.launchIn(viewModelScope)
    }

    /**
     * A null dataSafely result or null items becomes an empty list.
     */
    private suspend fun loadActiveLeaderBoards(): List<LeaderBoard> {
        return competitionRepository.getActiveLeaderBoards()
            .dataSafely?.items ?: listOf()
    }

    private suspend fun loadHistoryLeaderBoards(): List<LeaderBoard> {
        return competitionRepository.getHistoryLeaderBoardsPreview()
            .dataSafely?.items ?: listOf()
    }

    private suspend fun loadInvitesLeaderBoards(): List<CompetitionV2> {
        return competitionRepository.getMyCompetitionsWithInvites().dataSafely ?: listOf()
    }

    /**
     * With clearKeeper true, the stored declined invites are cleared and the shared flag is
     * republished from the keeper before reloading; with false it only reloads.
     */
    fun resume(clearKeeper: Boolean) {
        if (clearKeeper) {
            dataServicing.clearDeclinedInvites()
            StretchitApplication.getContainInviteDeclined().value = dataServicing.isContainsDeclinedInvites()
        }

        // Failures of either step are swallowed; the state keeps its previous values.
        viewModelScope.launch {
            runCatching {
                // This early request fills invites on its own; the parallel load below fetches the
                // same list again and overwrites it.
                val data = competitionRepository.getMyCompetitionsWithInvites().data
                _state.update {
                    it.copy(invites = data)
                }
            }
            runCatching {
                // The results keep the order of the async calls, and the destructuring relies on
                // that order; their common element type is lost, hence the casts below.
                val (active, invites, history) = listOf(
                    async { loadActiveLeaderBoards() },
                    async { loadInvitesLeaderBoards() },
                    async { loadHistoryLeaderBoards() }
                ).awaitAll()

                // isLoading becomes false only here, so it stays true until one combined load
                // completes.
                _state.update {
                    it.copy(
                        isLoading = false,
                        competitions = active as List<LeaderBoard>,
                        invites = invites as List<CompetitionV2>,
                        history = history as List<LeaderBoard>
                    )
                }
            }
        }
    }

    /**
     * Nothing in this class resets the scroll target after it is set.
     */
    fun scrollTo(competitionId: String) {
        _state.update { it.copy(scrollToCompetitionId = competitionId) }
    }

    /**
     * Refers only to the latest OpenInvite coroutine, so a new OpenInvite event cancels an
     * unfinished earlier one.
     */
    private var job: Job? = null

    override fun event(event: CompetitionsTabContract.Event) {
        log("event: ${event::class.java.simpleName}")
        when (event) {
            CompetitionsTabContract.Event.CreateCompetition -> {
                viewModelScope.launch {
                    _effect.emit(CompetitionsTabContract.Effect.CreateCompetition(appState.isLogged()))
                }
            }
            is CompetitionsTabContract.Event.OpenCompetition -> {
                viewModelScope.launch {
                    // History is searched before active competitions, so an id in both lists
                    // resolves to the history entry; an unknown id emits nothing.
                    val leaderBoard = state.value.history.firstOrNull { it.id == event.competitionId }
                        ?: state.value.competitions.firstOrNull { it.id == event.competitionId }
                        ?: return@launch
                    _effect.emit(
                        CompetitionsTabContract.Effect.OpenCompetition(
                            leaderBoard
                        )
                    )
                }
            }
            is CompetitionsTabContract.Event.OpenInvite -> {
                job?.cancel(null)
                job = viewModelScope.launch {
                    runCatching {
                        val competition =
                            state.value.invites.firstOrNull { it.id == event.inviteId } ?: return@launch
                        // If there is no stored invite, the id is registered with the repository;
                        // otherwise an InviteV2 is built locally from the stored invite's id, its
                        // status name and the competition.
                        val invite = when (competition.invite) {
                            null -> {
                                competitionRepository.registerInvite(event.inviteId).data
                            }
                            else -> {
                                with(competition.invite!!) {
                                    InviteV2(id, status.name, competition)
                                }
                            }
                        }
                        // If registration throws, runCatching swallows the error and no effect is
                        // emitted.
                        _effect.emit(CompetitionsTabContract.Effect.OpenInvite(invite))
                    }
                }
            }
            else -> {}
        }
    }
}
