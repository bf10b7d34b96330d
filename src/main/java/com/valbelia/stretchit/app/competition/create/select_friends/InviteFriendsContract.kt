/*
 * Declares the screen state, the user events and the one-time effects that an invite-friends
 * screen and its logic exchange.
 */
package com.valbelia.stretchit.app.competition.create.select_friends

import com.valbelia.stretchit.core_lib.dataset.Friend
import com.valbelia.stretchit.core_lib.dataset.SelectableWrapper

interface InviteFriendsContract {
    data class State(val isLoading: Boolean, val isMainButtonEnable: Boolean, val friends: List<SelectableWrapper<Friend>>)
    sealed class Event {
        object InviteUsers: Event()
        /**
         * Carries the whole wrapped friend, selection included, rather than just an id.
         */
        class FriendClicked(val friend: SelectableWrapper<Friend>): Event()
    }
    sealed class Effect {
        object OpenShareDialog: Effect()
        object CompetitionCreated: Effect()
        class ShowError(val error: Throwable): Effect()
    }
}
