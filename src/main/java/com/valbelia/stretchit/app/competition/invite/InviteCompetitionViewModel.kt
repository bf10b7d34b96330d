/*
 * Drives the screen that answers one competition invite. Accepting or declining calls the
 * competition repository, sets isLoading around the call and reports the result as a one-shot
 * effect. Analytics events go out fire-and-forget on a global scope, apart from the request.
 * Declining also does local bookkeeping first.
 */
package com.valbelia.stretchit.app.competition.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.ComposeUtils
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.core_lib.dataset.competition.InviteV2
import com.valbelia.stretchit.core_lib.modules.domain.CompetitionRepository
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.services.utils.DataServicing
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class InviteCompetitionViewModel(
    private val invite: InviteV2,
    private val competitionRepository: CompetitionRepository,
    private val dataServicing: DataServicing,
    private val trackEventsRepository: TrackEventsRepository
): ViewModel() {

    /**
     * With no replay, an effect emitted while nothing collects is dropped.
     */
    val effect = MutableSharedFlow<InviteCompetitionEffect>()
    val isLoading = MutableStateFlow(false)

    fun accept() {
        // GlobalScope lets tracking outlive the view model, and runCatching keeps a tracking
        // failure from reaching the accept flow.
        GlobalScope.launch(Dispatchers.Default) {
            kotlin.runCatching {
                trackEventsRepository.track("answer-competition-invitation", "accept")
            }
        }
        viewModelScope.launch {
            isLoading.emit(true)
            // Any exception becomes an Error effect, so isLoading is reset on success and on
            // failure alike.
            kotlin.runCatching { competitionRepository.acceptInvite(invite.id).data }
                .onSuccess { effect.emit(InviteCompetitionEffect.Accepted(it)) }
                .onFailure { effect.emit(InviteCompetitionEffect.Error(it)) }
            isLoading.emit(false)
        }
    }

    fun decline() {
        // Runs before the server request and whatever its outcome.
        dataServicing.showLocalScreen(ComposeUtils.concatStrings("decline", invite.id))
        // Refreshes the app-wide flag from the data service right after the local record changes.
        StretchitApplication.getContainInviteDeclined().value = dataServicing.isContainsDeclinedInvites()

        GlobalScope.launch(Dispatchers.Default) {
            kotlin.runCatching {
                trackEventsRepository.track("answer-competition-invitation", "decline")
            }
        }
        viewModelScope.launch {
            isLoading.emit(true)
            kotlin.runCatching { competitionRepository.declineInvite(invite.id).data }
                .onSuccess { effect.emit(InviteCompetitionEffect.Declined(it)) }
                .onFailure { effect.emit(InviteCompetitionEffect.Error(it)) }
            isLoading.emit(false)
        }
    }

    fun showScreen() {
        // Keyed by the competition id, not the invite id used by accept and decline.
        dataServicing.setInviteShowed(id = invite.competition.id)
    }

    fun trackClose() {
        GlobalScope.launch(Dispatchers.Default) {
            kotlin.runCatching {
                trackEventsRepository.track("answer-competition-invitation", "close")
            }
        }
    }
}
