package com.valbelia.stretchit.app.home

import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.home.dataset.HomeContract.Effect
import com.valbelia.stretchit.app.home.dataset.HomeContract.Effect.OnInvitationByHashChange
import com.valbelia.stretchit.app.home.dataset.HomeContract.Effect.SignForInvite
import com.valbelia.stretchit.app.home.dataset.HomeContract.Event
import com.valbelia.stretchit.app.home.dataset.HomeContract.State
import com.valbelia.stretchit.app.host.dataset.HostNavigationKostil
import com.valbelia.stretchit.app.host.dataset.HostBackStack
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.competition.InviteV2
import com.valbelia.stretchit.core_lib.modules.domain.CompetitionRepository
import com.valbelia.stretchit.app.host.hostBackStack
import com.valbelia.stretchit.services.utils.DataServicing
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeScreenViewModel(
    private val dataServicing: DataServicing,
    private val competitionRepository: CompetitionRepository
) :
    MviViewModel<State, Event, Effect>() {

    private var inviteCompetitionId: String? = null

    /**
     * Routes an invite by state: a logged-out user gets a sign-in prompt, a member goes to the
     * competitions tab, anyone else gets the invitation effect.
     */
    fun inviteShow(competitionId: String) {
        if (!isLogged()) {
            // Stored only on the logged-out path, before sign-in is requested.
            inviteCompetitionId = competitionId
            viewModelScope.launch {
                // The sign-in effect is emitted 200 ms after the call, inside the view model
                // scope.
                delay(200)
                _effect.emit(SignForInvite)
            }
        } else {
            viewModelScope.launch {
                val isMemberOfCompetition = competitionRepository.isConnectedToCompetition(competitionId)
                if (isMemberOfCompetition) {
                    // Written before the tab change is emitted, so it is already in place when the
                    // back-stack change is handled.
                    HostNavigationKostil.competitionIdForScroll = competitionId
                    hostBackStack.emit(HostBackStack.CompetitionsTab)
                } else {
                    // An invite already shown is rebuilt from the user's competition list instead
                    // of being registered again.
                    if (dataServicing.isInviteShowed(competitionId)) {
                        // If no competition matches the id, or it has no invite, first or !!
                        // throws and no effect is emitted.
                        try {
                            val competition =
                                competitionRepository.getMyCompetitionsWithInvites().data.first { it.id == competitionId }
                            val shortInvite = competition.invite!!
                            val invite = InviteV2(
                                id = shortInvite.id,
                                status = shortInvite.status.name,
                                competition = competition
                            )
                            _effect.emit(OnInvitationByHashChange(invite))
                        } catch (_: Throwable) {
                        }
                    } else {
                        // A failed registration gives null, so nothing is emitted.
                        kotlin.runCatching {
                            competitionRepository.registerInvite(competitionId).data
                        }.getOrNull()?.let {
                            _effect.emit(OnInvitationByHashChange(it))
                        }
                    }
                }
            }
        }
    }

    fun updateInvites() {
    }

    fun seekInvite(inviteId: String) {
    }

    fun updateUser() {
        viewModelScope.launch {
        }
    }


    companion object {
        /**
         * Lives in the companion, so all instances share one value.
         */
        var isNeedShowRateDialog = false
    }

}
