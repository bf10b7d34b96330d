/*
 * Contract for reading, reporting, editing and deleting the user's achievements, with achievement
 * types fetched separately so callers can pick one before reporting. Every method suspends and
 * wraps its result or a GenericApiError in NetworkResponse.
 */
package com.valbelia.stretchit.core_lib.modules.domain

import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.dataset.AchievementType
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import okhttp3.MultipartBody
import java.util.Date

interface AchievementRepository {

    suspend fun types(): NetworkResponse<List<AchievementType>, GenericApiError>

    /**
     * video defaults to null, so a report can be made without an attached recording.
     */
    suspend fun report(
        type: AchievementType,
        date: Date,
        video: MultipartBody.Part? = null
    ): NetworkResponse<Achievement, GenericApiError>

    suspend fun achievements(): NetworkResponse<List<Achievement>, GenericApiError>
    suspend fun achievementsPage(page: Int, size: Int): NetworkResponse<List<Achievement>, GenericApiError>

    suspend fun editAchievement(
        achievementId: Int,
        type: AchievementType,
        date: Date
    ): NetworkResponse<Achievement, GenericApiError>

    suspend fun deleteAchievement(
        achievementId: Int
    ): NetworkResponse<Achievement, GenericApiError>

}
