/*
 * Declares the suspend account calls: reading the user and its statistics, notification settings,
 * profile edits, avatar and feedback uploads, token registration and deletion. Each returns a
 * NetworkResponse with GenericApiError on failure. A top-level extension turns one field pair into
 * the map that patch takes.
 */
package com.valbelia.stretchit.core_lib.modules.domain

import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.valbelia.stretchit.core_lib.dataset.DeleteUserResponse
import com.valbelia.stretchit.core_lib.dataset.NotificationsParams
import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.core_lib.dataset.UserStatistics
import com.valbelia.stretchit.core_lib.dataset.SuccessResult
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

interface UserRepository {
    /**
     * There are two overloads, one with an image part and one without; both send their fields as a
     * map of RequestBody values.
     */
    suspend fun feedbacks(map: Map<String, RequestBody>, imagePart: MultipartBody.Part): NetworkResponse<SuccessResult, GenericApiError>
    suspend fun feedbacks(feedback: Map<String, RequestBody>): NetworkResponse<SuccessResult, GenericApiError>
    suspend fun selfUser(): NetworkResponse<User, GenericApiError>
    suspend fun selfUserInfo(): NetworkResponse<UserStatistics, GenericApiError>
    suspend fun getNotificationsParams(): NetworkResponse<NotificationsParams, GenericApiError>
    suspend fun setNotificationsParams(params: NotificationsParams): NetworkResponse<NotificationsParams, GenericApiError>
    /**
     * Both token calls take one string and carry Unit on success, so success is the only result a
     * caller gets.
     */
    suspend fun registerFCMToken(token: String): NetworkResponse<Unit, GenericApiError>
    /**
     * The map type allows null values; the patch(field) extension wraps one pair, so
     * patch("height" to null) sends a one-entry map holding a null value.
     */
    suspend fun patch(map: Map<String, Any?>): NetworkResponse<User, GenericApiError>
    /**
     * Sends a single multipart part and answers with the updated User, as patch does.
     */
    suspend fun updateAvatar(part: MultipartBody.Part): NetworkResponse<User, GenericApiError>
    suspend fun updateMailingAccess(value: Boolean): NetworkResponse<SuccessResult, GenericApiError>
    /**
     * Takes no id or argument, so the call names no account of its own.
     */
    suspend fun deleteUser(): NetworkResponse<DeleteUserResponse, GenericApiError>
    suspend fun registerNewServerToken(token: String): NetworkResponse<Unit, GenericApiError>
}

/**
 * Sends one field as the map that patch expects.
 */
suspend fun UserRepository.patch(field: Pair<String, Any?>): NetworkResponse<User, GenericApiError> = patch(listOf(field).toMap())
