/*
 * Loads the user, the challenge groups and the subscriptions in parallel for the paywall screen
 * and reports progress through action. updateInfo starts three async loads in viewModelScope, and
 * each one turns a thrown exception into null. Once all three finish, the user (inside updateUser)
 * and the subscriptions are written to the shared State, and the challenges are cached. action
 * then gets loading first, followed by an error if any result is null, otherwise a success with an
 * empty string.
 */
package com.valbelia.stretchit.app.active_sweat_paywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valbelia.stretchit.core_lib.dataset.ProgramsGroup
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.SubscriptionsWrapper
import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.core_lib.viewModel.Data
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ActiveSweatPaywallViewModel(
    private val state: State,
    private val userRepository: UserRepository,
    private val challengesRepository: ChallengesRepository,
    private val cacheRepository: CacheRepository,
    private val purchasesRepository: PurchasesRepository,
    private val stringExtractorUtil: StringExtractorUtil,
): ViewModel() {

    /**
     * With no replay or buffer, values emitted while nothing collects are dropped.
     */
    val action = MutableSharedFlow<Data<String>>()

    /**
     * A null field marks a load that threw or produced null.
     */
    class Store(
        val challenges: List<ProgramsGroup>?,
        val user: User?,
        val subs: SubscriptionsWrapper?
    )

    fun updateInfo() {
        viewModelScope.launch {
            action.emit(Data.loading())
            // The three blocks run concurrently; lastSelectedDeferred yields the user, not
            // challenges.
            val lastSelectedDeferred = async { updateUser() }
            val getChallengesDeferred = async {
                try {
                    challengesRepository.challenges().data
                } catch (_: Exception) {
                    null
                }
            }
            val getSubsDeferred = async {
                try {
                    purchasesRepository.getSubscriptions().data
                } catch (_: Exception) {
                    null
                }
            }
            val lastSelected = getChallengesDeferred.await()
            val aboutUser = lastSelectedDeferred.await()
            val subs = getSubsDeferred.await()
            val store = Store(challenges = lastSelected, user = aboutUser, subs = subs)
            // This runs before the null check, so State can receive null subscriptions.
            state.setSubs(store.subs)
            store.challenges?.let { list ->
                // Caching failures are ignored
                runCatching {
                    cacheRepository.setChallengesQueue(list)
                    // Keeps the first program per id across groups; groups [A,B] and [B,C] give
                    // [A,B,C].
                    val flatten = list.map { it.programs }.flatten().distinctBy { it.id }
                    cacheRepository.saveChallenges(flatten)
                }
            }
            // Successful parts are already stored when a partial failure reports an error here.
            if (store.user == null || store.subs == null || store.challenges == null) {
                action.emit(Data.error(Exception(stringExtractorUtil.getString(2131952060))))
                return@launch
            }
            action.emit(Data.success(""))
        }
    }

    /**
     * Returns null if the request throws or its data is not a User; State and the Crashlytics user
     * id change only on success.
     */
    private suspend fun updateUser(): User? {
        val data = try {
            userRepository.selfUser()
        } catch (e: Exception) {
            return null
        }
        try {
            val user = data.data as User
            state.setUser(user)
            FirebaseCrashlytics.getInstance().setUserId(user.email)
            return user
        } catch (_: Exception) {}
        return null
    }

}
