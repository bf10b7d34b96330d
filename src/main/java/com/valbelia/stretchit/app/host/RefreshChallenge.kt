package com.valbelia.stretchit.app.host

import com.valbelia.stretchit.app.host.dataset.HostCommand
import com.valbelia.stretchit.utils.DeepLink

private suspend fun HostViewModel.refreshChallenge(lastChallengeId: Int) {
    // The result is ignored; any failure while loading is swallowed
    runCatching {
        val challengesResponse = programsUseCase.joinedChallenges()
        challengesResponse.data
    }
    // The link is emitted only after the load attempt ends, whether it succeeded or failed. It
    // uses the caller's id, not loaded data.
    val link = DeepLink.Challenge(lastChallengeId)
    return _actionFlow.emit(HostCommand.HandleDeepLink(link))
}
