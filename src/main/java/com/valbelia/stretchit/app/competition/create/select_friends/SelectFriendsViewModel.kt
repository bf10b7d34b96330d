/*
 * Drives the screen for choosing friends to invite to a competition. Friends are loaded once into
 * a companion cache, ordered, given an invite placeholder entry at the end, and published through
 * the state flow. Taps either toggle a friend's selection or open a share dialog. The invite
 * action sends the selected real friends' ids to the competition repository and emits
 * CompetitionCreated or ShowError effects. The host calls onStop after the share dialog so that
 * the placeholder is marked as selected.
 */
package com.valbelia.stretchit.app.competition.create.select_friends

import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.Competition
import com.valbelia.stretchit.core_lib.dataset.Friend
import com.valbelia.stretchit.core_lib.dataset.SelectableWrapper
import com.valbelia.stretchit.core_lib.modules.domain.CompetitionRepository
import com.valbelia.stretchit.core_lib.modules.domain.FriendRepository
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SelectFriendsViewModel(
    private val competition: Competition,
    private val friendRepository: FriendRepository,
    private val competitionRepository: CompetitionRepository,
) : MviViewModel<InviteFriendsContract.State, InviteFriendsContract.Event, InviteFriendsContract.Effect>() {

    companion object {

        /**
         * Shared by every instance and written from the IO dispatcher. Once it is non-empty, later
         * view models skip the repository call.
         */
        @Volatile
        var friends: List<Friend> = listOf()
    }

    override val _state: MutableStateFlow<InviteFriendsContract.State> =
        MutableStateFlow(InviteFriendsContract.State(false, false, listOf()))

    private var isSendInvite = false

    init {
        sendViewScreenEvent(ViewScreens.CREATE_COMPETITION_INVITE_FRIENDS)
        if (friends.isNotEmpty()) {
            formattingFriends(friends)
        } else {
            // Loading is cleared after the fetch whether it succeeds or fails. A failed fetch
            // leaves the cache empty, so the next instance fetches again.
            _state.update { it.copy(isLoading = true) }
            viewModelScope.launch(Dispatchers.IO) {
                val friendsResult = runCatching {
                    friendRepository.getFriends().data.toList()
                }

                friendsResult.getOrNull()?.let {
                    friends = it
                    formattingFriends(it)
                }
                friendsResult.exceptionOrNull()?.let {
                    _effect.emit(InviteFriendsContract.Effect.ShowError(it))
                }
                _state.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Events other than these two are ignored.
     */
    override fun event(event: InviteFriendsContract.Event) {
        when (event) {
            InviteFriendsContract.Event.InviteUsers -> invite(competition.id)
            is InviteFriendsContract.Event.FriendClicked -> {
                onItemSelected(event.friend)
            }
            else -> {}
        }
    }

    private fun invite(competitionId: Int) {
        sendTapButtonEvent(ViewScreens.CREATE_COMPETITION_INVITE_FRIENDS, "initiate-competition")
        // The invite placeholder is dropped even when it is selected, so only real friend ids
        // reach the repository.
        val ids = state.value.friends.filter { it.isSelected }.filter { !it.item.isInviteStub() }.map { it.item.id }
        viewModelScope.launch(Dispatchers.IO) {
            // With no ids, CompetitionCreated is emitted at once. The repository is still called,
            // and the ids.isNotEmpty() check below keeps the effect from being emitted a second
            // time.
            if (ids.isEmpty()) _effect.emit(InviteFriendsContract.Effect.CompetitionCreated)
            val apiCall = runCatching {
                competitionRepository.inviteFriendsToCompetition(competitionId, ids).data
            }
            if (apiCall.isSuccess && ids.isNotEmpty()) {
                _effect.emit(InviteFriendsContract.Effect.CompetitionCreated)
            }
            apiCall.exceptionOrNull()?.let {
                _effect.emit(InviteFriendsContract.Effect.ShowError(it))
            }
        }
    }

    /**
     * The entry is matched by id, and its new flag is the inverse of the passed wrapper's flag,
     * not of the stored one. The main button is enabled if any entry is selected, the placeholder
     * included.
     */
    private fun changeCheckFriend(friend: SelectableWrapper<Friend>) {
        val friends = state.value.friends.map {
            if (it.item.id == friend.item.id) SelectableWrapper(
                !friend.isSelected,
                it.item
            )
            else it
        }
        val isAnySelected = friends.any { it.isSelected }
        _state.update { it.copy(isMainButtonEnable = isAnySelected, friends = friends) }
    }

    /**
     * Because each group is inserted at index 0, the final order is not-ready friends, then ready
     * friends, then the placeholder. For example, A (ready) and B (not ready) become [B, A,
     * placeholder].
     */
    private fun formattingFriends(friends: List<Friend>) {
        val alreadySend = friends.filter { it.isReadyInvite() }
        val notSend = friends.filter { !it.isReadyInvite() }
        val plusButton = listOf(SelectableWrapper(false, Friend.getInviteStub()))

        val friendsFinal: MutableList<SelectableWrapper<Friend>> = mutableListOf()
        friendsFinal.addAll(plusButton)
        friendsFinal.addAll(0, alreadySend.toWrapper())
        friendsFinal.addAll(0, notSend.toWrapper())
        _state.update { it.copy(isLoading = false, friends = friendsFinal) }
    }

    private fun onItemSelected(friend: SelectableWrapper<Friend>) {
        if (friend.item.isInviteStub()) {
            sendTapButtonEvent(ViewScreens.CREATE_COMPETITION_INVITE_FRIENDS, "share-invitation")
            // The flag is raised only when the placeholder is not yet selected. Tapping a real
            // friend afterwards clears it.
            if (!friend.isSelected) {
                isSendInvite = true
            }
            viewModelScope.launch {
                _effect.emit(InviteFriendsContract.Effect.OpenShareDialog)
            }
        } else {
            sendTapButtonEvent(ViewScreens.CREATE_COMPETITION_INVITE_FRIENDS, "choose-friend")
            isSendInvite = false
            changeCheckFriend(friend)
        }
    }

    private fun List<Friend>.toWrapper(): List<SelectableWrapper<Friend>> {
        return this.map { SelectableWrapper(false, it) }
    }

    fun onStop() {
        // After the share dialog was opened, mark the invite entry as selected
        if (isSendInvite) {
            // first() throws if no placeholder is present. formattingFriends always adds one.
            val inviteButton = state.value.friends.first { it.item.isInviteStub() }
            if (!inviteButton.isSelected) {
                changeCheckFriend(inviteButton)
            }
        }
    }
}
