/*
 * Holds one competition for a details screen and lets the user cancel it. A single
 * MutableStateFlow of Data carries the status, the current result and any error, and competition
 * and isLoading are mapped from it. Cancelling marks Loading, removes the competition, reloads,
 * then ends in Success, Error or a call to close.
 */
package com.valbelia.stretchit.app.competition.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.core_lib.dataset.CompetitionResult
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.WrapperCompetitionsResult
import com.valbelia.stretchit.core_lib.modules.domain.CompetitionRepository
import com.valbelia.stretchit.core_lib.modules.domain.FriendRepository
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.core_lib.viewModel.Status
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CompetitionDetailsViewModel(
    val appState: State,
    private val friendRepository: FriendRepository,
    private val competitionRepository: CompetitionRepository,
) : ViewModel() {

    /**
     * Starts at Status.None with no data, so cancelCompetitionWith needs a loaded result before it
     * is called.
     */
    val state = MutableStateFlow(Data<CompetitionResult?>(status = Status.None))
    val competition = state.map { it.data }
    val isLoading = state.map { it.isLoading }

    /**
     * Falls back to 0 when appState has no user.
     */
    val userId: Int get() = appState.user?.id ?: 0

    fun cancelCompetitionWith(userId: Int, friendId: Int, close: () -> Unit) {
        // Keeps the shown result while loading; the !! throws here, before the coroutine starts,
        // if nothing was loaded.
        state.value = Data(status = Status.Loading, data = state.value.data!!)
        viewModelScope.launch {
            val cancelRes = runCatching {
                friendRepository.removeCompetitionWithFriend(userId).data
                Unit
            }
            cancelRes.onSuccess {
                runCatching {
                    // A friendId of -1 reloads the caller's own competition; any other value
                    // reloads that friend's.
                    if (friendId == -1) {
                        competitionRepository.getMyCompetition().data
                    } else {
                        competitionRepository.getFriendCompetition(friendId).data
                    } as WrapperCompetitionsResult
                }.onSuccess {
                    // first() throws on an empty list, which leads to the close branch.
                    runCatching {
                        state.value =
                            Data(status = Status.Success, data = it.competitions.first())
                    }.onFailure {
                        // No competition left to show, so leave the screen
                        close()
                    }
                }.onFailure {
                    // A failed reload, including a result that is not a WrapperCompetitionsResult,
                    // keeps the old data and reports an error.
                    state.value = Data(
                        status = Status.Error,
                        data = state.value.data!!,
                        error = Exception("finish")
                    )
                }
            }.onFailure { error ->
                state.value =
                    Data(status = Status.Error, data = state.value.data!!, error = error)
            }
        }
    }

}
