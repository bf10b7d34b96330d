/*
 * Registers the given invite hash through the view model's competition repository and reports the
 * result on the model's effect stream, either as the registration data or as an error.
 */
package com.valbelia.stretchit.app.home

import com.valbelia.stretchit.app.home.dataset.HomeContract
import com.valbelia.stretchit.core_lib.extensions.log
import kotlinx.coroutines.CoroutineScope

class InviteHashHandler(
    private val model: HomeScreenViewModel,
    private val hash: String,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val reg = runCatching { model.competitionRepository.registerInvite(hash).data }
        reg.onSuccess { model._effect.emit(HomeContract.Effect.OnInvitationByHashChange(it)) }
        // Failures are logged against the caller's scope before the error effect is emitted.
        reg.exceptionOrNull()?.let {
            scope.log("hash invite err:", it)
            model._effect.emit(HomeContract.Effect.ShowError(it))
        }
    }
}
