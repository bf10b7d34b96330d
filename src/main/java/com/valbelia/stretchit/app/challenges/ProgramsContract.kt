/*
 * Groups the state, incoming events and outgoing effects for the programs view; events carry a
 * program or its id plus a seek position.
 */
package com.valbelia.stretchit.app.challenges

import com.valbelia.stretchit.app.packages.UserSubscription
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.dataset.ProgramsGroup

interface ProgramsContract {

    /**
     * Loading is derived from the programs list, so an empty list also reads as loading.
     */
    data class State(
        val programs: List<ProgramsGroup>,
        val upgradeButtonState: UserSubscription,
        val joinedPrograms: List<JoinedChallengeWrapper>
    ) {
        //progress loading
        val isLoading get() = programs.isEmpty()
    }

    sealed class Event {
        class OpenProgram(val program: ProgramWrapper, val seekPosition: Long) : Event()
        class OpenProgramById(val programId: Int, val seekPosition: Long) : Event()
    }

    sealed class Effect {
        class ShowError(val error: Throwable) : Effect()
        /**
         * Unlike in the events, seekPosition is nullable here, so a program can be opened with no
         * position.
         */
        class OpenProgram(val program: Challenge, val seekPosition: Long?) : Effect()
        class OpenUserProgram(val userProgram: JoinedChallengeWrapper) : Effect()
    }
}
