/*
 * Lists the outcomes of a challenge-management operation, from loading through change, restart and
 * cancellation to failure.
 */
package com.valbelia.stretchit.app.manage_challenge

import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper

sealed class ManageChallengeAction() {
    data object Loading : ManageChallengeAction()
    data object None : ManageChallengeAction()
    class ChangedConfig(
        val changedChallenge: JoinedChallengeWrapper,
    ): ManageChallengeAction()
    class Restarted(val program: JoinedChallengeWrapper): ManageChallengeAction()

    data object Canceled: ManageChallengeAction()
    data object CanceledAll: ManageChallengeAction()

    /**
     * Carries the Exception raised by a failed operation.
     */
    class Error(val error: Exception) : ManageChallengeAction()
}
