package com.valbelia.stretchit.core_lib.modules.core.network

import com.valbelia.stretchit.core_lib.dataset.AuthResponse
import com.valbelia.stretchit.core_lib.dataset.SignUpResponse
import com.valbelia.stretchit.core_lib.dto.ForgotPasswordDto
import com.valbelia.stretchit.core_lib.dto.OAuthDto
import com.valbelia.stretchit.core_lib.dto.SignUpDto
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {
    /**
     * Paths starting with "/" resolve from the host root. "authorize/oauth" has no leading slash
     * and resolves against the base URL's path, so the two styles agree only when the base URL has
     * no path.
     */
    @POST("/reset_password")
    suspend fun forgotPassword(@Body forgotPasswordDto: ForgotPasswordDto): NetworkResponse<Any, GenericApiError>

    @POST("authorize/oauth")
    suspend fun oauth(@Body oAuthDto: OAuthDto): NetworkResponse<AuthResponse, GenericApiError>

    /**
     * Credentials go as query parameters named "_username" and "_password", and the leading
     * underscores must match exactly.
     */
    @POST("/authorize")
    suspend fun signIn(@Query("_username") username: String, @Query("_password") password: String): NetworkResponse<AuthResponse, GenericApiError>

    @POST("/register")
    suspend fun signUp(@Body signUpDto: SignUpDto, @Query("referer") referer: String?): NetworkResponse<SignUpResponse, GenericApiError>
}
