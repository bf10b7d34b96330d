/*
 * Closed type that holds either a catalogue Challenge or a user's JoinedChallengeWrapper, so a
 * `when` over it must handle both.
 */
package com.valbelia.stretchit.app.challenges

import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper

sealed class ProgramWrapper {
    class ProgramItem(val program: Challenge) : ProgramWrapper()
    class UserProgramItem(val userProgram: JoinedChallengeWrapper) : ProgramWrapper()
}
