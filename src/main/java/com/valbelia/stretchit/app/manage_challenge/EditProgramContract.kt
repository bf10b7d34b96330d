/*
 * Defines the screen contract for editing a program: the State it renders, the user Events it
 * sends, and the one-off Effects it receives back.
 */
package com.valbelia.stretchit.app.manage_challenge

import java.util.Date

interface EditProgramContract {

    data class State(
        val isNotificationEnabled: Boolean,
        val isLoading: Boolean,
        val level: String,
        val time: Date,
    ) {
        companion object {
            /**
             * A fixed sample state: loading, notifications on, level "Beginner", and the time set
             * to now.
             */
            fun stub() = State(
                isNotificationEnabled = true,
                isLoading = true,
                level = "Beginner",
                time = Date()
            )
        }
    }

    sealed class Event {
        data object Update : Event()
        data object Close : Event()
        data object CancelProgram : Event()
        data object RestartProgram : Event()
        data object CancelAllPrograms : Event()
    }

    sealed class Effect {
        data object Close : Effect()
        /**
         * A plain class, not a data class, so its equality is by identity.
         */
        class ShowError(val error: Throwable) : Effect()
    }

}
