/*
 * Ends a joined challenge on the device only: one coroutine on the view model's scope first
 * filters the shared joined list, then rewrites the cached challenge with is_joined set to false.
 */
package com.valbelia.stretchit.app.single_program_paywall_upgrade

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valbelia.stretchit.core_lib.dataset.JoinedChallengesContainer
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository

import kotlinx.coroutines.launch

internal class SingleProgramPaywallUpgradeViewModel(
    private val cacheRepository: CacheRepository,
) : ViewModel() {

    fun endChallengeLocal(challengeId: Int) {
        viewModelScope.launch {
            // Remove the challenge from the joined list locally
            val current = JoinedChallengesContainer.getList()
            // Matches on program.id, so every entry with that id is dropped, and an unknown id
            // leaves the list as it was.
            JoinedChallengesContainer.set(current.filterNot { it.program.id == challengeId })

            // Best effort: update the cached challenge and save it back
            runCatching {
                val challenge = cacheRepository.getChallenge(challengeId)
                // Any exception from the cache read or save is swallowed by runCatching.
                if (challenge != null) cacheRepository.saveChallenges(listOf(challenge.copy(is_joined = false)))
            }
        }
    }

}
