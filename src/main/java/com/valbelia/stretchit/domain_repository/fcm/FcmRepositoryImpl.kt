/*
 * Sends a push token to the backend twice in a background coroutine, first through
 * registerFCMToken and then through registerNewServerToken. Each send is skipped with an
 * UnknownError when shared preferences hold no access token. The caller gets no result back.
 */
package com.valbelia.stretchit.domain_repository.fcm

import com.valbelia.stretchit.core_lib.modules.domain.FcmRepository
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

class FcmRepositoryImpl : FcmRepository {

    /**
     * Resolved lazily from Koin on first use, so the bundle must be registered before any token is
     * sent.
     */
    private val deps: FcmRepositoryDeps by inject(FcmRepositoryDeps::class.java)

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later sends; work starts
     * on the main dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private suspend fun sendRegistrationToNewServerInternal(token: String):
            NetworkResponse<Unit, GenericApiError> {
        // Only checks that an access token exists; its value is not passed on.
        return when (deps.sharedPrefs.getAccessToken()) {
            null -> NetworkResponse.UnknownError(
                IllegalStateException("User is undefined")
            )

            else -> {
                val resp = deps.userRepository.registerNewServerToken(token)
                resp
            }
        }
    }

    private suspend fun sendRegistrationToServerInternal(token: String):
        NetworkResponse<Unit, GenericApiError> {
        return when (deps.sharedPrefs.getAccessToken()) {
            null -> NetworkResponse.UnknownError(
                IllegalStateException("User is undefined")
            )

            else -> {
                val resp = deps.userRepository.registerFCMToken(token)
                resp
            }
        }
    }

    override fun sendRegistrationToServer(token: String) {
        scope.launch {
            // Register with the old server first, then with the new one
            sendRegistrationToServerInternal(token)
            sendRegistrationToNewServerInternal(token)
        }
    }
}
