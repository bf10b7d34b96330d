package com.valbelia.stretchit.core_lib.modules.domain

import com.valbelia.stretchit.core_lib.dto.AppAccountToken
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

/**
 * Both calls report their outcome in one NetworkResponse, with AppAccountToken on success and
 * GenericApiError on failure.
 */
interface AppAccountRepository {
    suspend fun generateAppAccountToken(): NetworkResponse<AppAccountToken, GenericApiError>
    suspend fun attachToken(token: String): NetworkResponse<AppAccountToken, GenericApiError>
}
