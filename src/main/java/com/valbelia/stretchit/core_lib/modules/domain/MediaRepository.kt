/*
 * Contract for uploading media files, optionally tied to an event or a challenge through an extra
 * form part, and for listing and deleting the user's media. It also includes a helper that finds a
 * file's media type for building upload parts.
 */
package com.valbelia.stretchit.core_lib.modules.domain

import android.content.Context
import android.net.Uri
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Part
import retrofit2.http.Path

interface MediaRepository {

    suspend fun upload(
        @Part file: MultipartBody.Part,
        @Part("event_id") eventId: RequestBody
    ): NetworkResponse<Media, GenericApiError>

    suspend fun upload(
        @Part file: MultipartBody.Part
    ): NetworkResponse<Media, GenericApiError>

    suspend fun uploadChallenge(
        @Part file: MultipartBody.Part,
        @Part("challenge_id") challengeId: RequestBody
    ): NetworkResponse<Media, GenericApiError>

    suspend fun getUserMedia(): NetworkResponse<List<Media>, GenericApiError>

    suspend fun delete(@Path("id") id: Int): NetworkResponse<Unit, GenericApiError>

    /**
     * Asks the ContentResolver for the URI's MIME type and parses it. An unknown type or an
     * unparseable string yields null, while "image/jpeg" yields that MediaType.
     */
    fun get(context: Context, uri: Uri): MediaType? {
        val mime = context.contentResolver.getType(uri)
        return mime?.toMediaTypeOrNull()
    }
}
