/*
 * Declares Retrofit calls for OAuth login, password reset, sign-in and registration. Paths
 * starting with a slash resolve from the host root, while authorize/oauth resolves under the base
 * URL's path.
 */
package com.valbelia.stretchit.services

import com.valbelia.stretchit.core_lib.dataset.AuthResponse
import com.valbelia.stretchit.core_lib.dataset.SignUpResponse
import com.valbelia.stretchit.core_lib.dto.ForgotPasswordDto
import com.valbelia.stretchit.core_lib.dto.OAuthDto
import com.valbelia.stretchit.core_lib.dto.SignUpDto
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthServicing {

    @POST("authorize/oauth")
    fun oauth(@Body params: OAuthDto): Observable<AuthResponse>

    @POST("/reset_password")
    fun forgotPassword(@Body params: ForgotPasswordDto): Observable<Any>

    /**
     * Credentials go here as form-encoded fields, whereas the other calls serialize a body object.
     */
    @FormUrlEncoded
    @POST("/authorize")
    fun signIn(
        @Field("_username") email: String,
        @Field("_password") password: String,
    ): Observable<AuthResponse>

    @POST("/register")
    fun signUp(
        @Body data: SignUpDto,
    ): Observable<SignUpResponse>

}
