/*
 * Queries the filter options for programs and submits program joins or creations. The two GET
 * calls default to absolute URLs on a separate programs host. The two POST calls need the full URL
 * from the caller.
 */
package com.valbelia.stretchit.core_lib.modules.core.network

import com.valbelia.stretchit.core_lib.dataset.CreateProgram
import com.valbelia.stretchit.core_lib.dataset.JoinToProgram
import com.valbelia.stretchit.core_lib.dataset.SuccessResult
import com.valbelia.stretchit.core_lib.dataset.Trainer
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface HelpMeApi {
    /**
     * encoded = true makes Retrofit send duration exactly as given, with no percent-encoding, so
     * the caller must pass a value that is already URL-safe. For example, the comma in "20,30"
     * stays a literal comma in the query.
     */
    @GET
    suspend fun getAvailableTrainers(
        @Url url: String = "https://programs.service.example/api/lesson-group-programs/trainer-filters",
        @Query("complexity") complexity: Int,
        @Query("challengeProgramsId") challengeProgramsId: Int,
        @Query(value = "duration", encoded = true) duration: String
    ): NetworkResponse<List<List<Trainer>>, GenericApiError>

    @GET
    suspend fun getAvailableDurations(
        @Url url: String = "https://programs.service.example/api/lesson-group-programs/filters",
        @Query("complexity") complexity: Int,
        @Query("challengeProgramsId") challengeProgramsId: Int
    ): NetworkResponse<List<List<Int>>, GenericApiError>

    @POST
    suspend fun joinToProgram(
        @Url url: String,
        @Body request: JoinToProgram
    ): NetworkResponse<SuccessResult, GenericApiError>

    @POST
    suspend fun createProgram(
        @Url url: String,
        @Body request: CreateProgram
    ): NetworkResponse<SuccessResult, GenericApiError>
}
