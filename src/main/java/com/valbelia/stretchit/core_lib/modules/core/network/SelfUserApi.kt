/*
 * Declares the Retrofit calls for the signed-in user's own account: profile and statistics,
 * avatar, notification and mailing settings, device token registration, partial profile updates,
 * feedback and account deletion. Each call suspends and yields a NetworkResponse that holds either
 * the typed body or a GenericApiError.
 */
package com.valbelia.stretchit.core_lib.modules.core.network

import com.valbelia.stretchit.core_lib.dataset.DeleteUserResponse
import com.valbelia.stretchit.core_lib.dataset.NotificationsParams
import com.valbelia.stretchit.core_lib.dataset.UpdateMailingRequest
import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.core_lib.dataset.UserStatistics
import com.valbelia.stretchit.core_lib.dto.RegisterTokenDto
import com.valbelia.stretchit.core_lib.dto.RegisterTokenRequest
import com.valbelia.stretchit.core_lib.dataset.SuccessResult
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

/**
 * Paths with a leading slash replace any path in the base URL, while paths without one are
 * appended to it.
 */
internal interface SelfUserApi {

    // GetUserInfo
    @GET("/api/selfuser.json")
    suspend fun selfUser(): NetworkResponse<User, GenericApiError>


    @GET("/api/selfuser/info.json")
    suspend fun selfUserInfo(): NetworkResponse<UserStatistics, GenericApiError>

    /**
     * The caller builds the single part, including its form name and file name; the reply is the
     * updated User.
     */
    @Multipart
    @POST("api/selfusers/avatars.json")
    suspend fun updateAvatar(
        @Part file: MultipartBody.Part
    ): NetworkResponse<User, GenericApiError>

    /**
     * Shares its path with the PUT below, which replaces the whole settings object and returns the
     * stored version.
     */
    @GET("api/selfuser/notifications.json")
    suspend fun getNotificationsParams(): NetworkResponse<NotificationsParams, GenericApiError>


    // SetNotificationsParams
    @PUT("api/selfuser/notifications.json")
    suspend fun setNotificationsParams(
        @Body body: NotificationsParams
    ): NetworkResponse<NotificationsParams, GenericApiError>

    @PATCH("api/selfuser/update_is_mailing.json")
    suspend fun updateMailingAccess(
        @Body body: UpdateMailingRequest
    ): NetworkResponse<SuccessResult, GenericApiError>

    @DELETE("/api/selfuser")
    suspend fun deleteUser(
    ): NetworkResponse<DeleteUserResponse, GenericApiError>

    @POST("api/selfusers/device_ids.json")
    suspend fun registerFCMToken(
        @Body body: RegisterTokenDto,
    ): NetworkResponse<Unit, GenericApiError>

    @POST
    suspend fun registerNewServerToken(
        @Url url: String = "https://notify.service.example/api/users/token",
        @Body request: RegisterTokenRequest,
    ): NetworkResponse<Unit, GenericApiError>

    @JvmSuppressWildcards
    @PATCH("/api/selfuser.json")
    suspend fun patch(
        @Body body: Map<String, Any?>
    ): NetworkResponse<User, GenericApiError>

    @Multipart
    @POST("/api/feedbacks")
    suspend fun feedbacks(
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>
    ): NetworkResponse<SuccessResult, GenericApiError>

    /**
     * Same endpoint as the overload above plus one file part; in both, each map entry becomes a
     * form part named by its key.
     */
    @Multipart
    @POST("/api/feedbacks")
    suspend fun feedbacks(
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part
    ): NetworkResponse<SuccessResult, GenericApiError>

}
