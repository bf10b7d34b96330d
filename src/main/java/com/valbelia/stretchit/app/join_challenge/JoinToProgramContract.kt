/*
 * Event values flow from the UI into the view model, State is the snapshot it renders, and Effect
 * carries one-shot join outcomes.
 */
package com.valbelia.stretchit.app.join_challenge

import java.util.Date

interface JoinToProgramContract {
    sealed class Event {
        class ChangeTime(val time: Date) : Event()
        class ChangeLevel(val level: String) : Event()
        data object Join : Event()
        class ChangePushEnabled(val isEnabled: Boolean) : Event()
    }

    data class State(
        val isLoading: Boolean,
        val level: String?,
        val time: Date,
        val isPushEnabled: Boolean,
    ) {
        /**
         * Joining is allowed only with a non-empty level and no request in progress.
         */
        fun isValid(): Boolean {
            return !level.isNullOrEmpty() && !isLoading
        }
    }

    sealed class Effect {
        data object Success : Effect()
        class ShowError(val error: Throwable) : Effect()
    }
}
