package com.valbelia.stretchit.core_lib.modules.domain

import com.valbelia.stretchit.core_lib.dataset.AuthResponse
import com.valbelia.stretchit.core_lib.dataset.SignUpResponse
import com.valbelia.stretchit.core_lib.dto.ForgotPasswordDto
import com.valbelia.stretchit.core_lib.dto.OAuthDto
import com.valbelia.stretchit.core_lib.dto.SignUpDto
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

/**
 * Every call returns its outcome as a NetworkResponse with GenericApiError on the error side.
 */
interface AuthRepository {
    suspend fun signIn(login: String, password: String): NetworkResponse<AuthResponse, GenericApiError>
    /**
     * This is the only call that takes an extra token next to its DTO, and it yields
     * SignUpResponse, not AuthResponse.
     */
    suspend fun signUp(signUpDto: SignUpDto, googleToken: String): NetworkResponse<SignUpResponse, GenericApiError>
    suspend fun oauth(oAuthDto: OAuthDto): NetworkResponse<AuthResponse, GenericApiError>
    /**
     * The success type is left open, so callers can only tell success from failure.
     */
    suspend fun forgotPassword(forgotPasswordDto: ForgotPasswordDto): NetworkResponse<Any, GenericApiError>
}
