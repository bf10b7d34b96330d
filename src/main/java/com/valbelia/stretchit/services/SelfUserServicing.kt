/*
 * Retrofit interface for the signed-in user's own account: device token registration, profile,
 * statistics, avatar upload, partial updates and saved cards, each returned as an RxJava
 * Observable. Paths starting with "/" resolve from the host root, while the others resolve against
 * the base URL's path.
 */
package com.valbelia.stretchit.services

import com.valbelia.stretchit.core_lib.dataset.Card
import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.core_lib.dataset.UserStatistics
import com.valbelia.stretchit.core_lib.dto.RegisterTokenDto
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part

interface SelfUserServicing {

    @POST("api/selfusers/device_ids.json")
    fun registerDeviceToken(
        @Body() data: RegisterTokenDto
    ): Observable<Unit>

    @GET("/api/selfuser/info.json")
    fun selfUserInfo(): Observable<UserStatistics>

    /**
     * Sent as a multipart form whose single part carries the avatar file.
     */
    @Multipart
    @POST("api/selfusers/avatars.json")
    fun updateAvatar(
        @Part file: MultipartBody.Part
    ): Observable<User>

    @GET("/api/selfuser.json")
    fun selfUser(): Observable<User>

    /**
     * JvmSuppressWildcards keeps the value type as plain Object for Retrofit's body converter, so
     * null values and mixed types can be sent.
     */
    @PATCH("/api/selfuser.json")
    fun patch(
        @Body() data: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<User>

    @GET("api/selfuser/cards.json")
    fun getCards(): Observable<List<Card>>
}
