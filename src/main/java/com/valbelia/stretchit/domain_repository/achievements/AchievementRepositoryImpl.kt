/*
 * Forwards achievement requests to the injected achievement API and returns its NetworkResponse
 * results. The init block loads the Koin module that provides the dependencies. The dependency
 * holder is resolved lazily, so it is looked up only after that load. Only editing and reporting
 * build a formatted date and catch exceptions, turning them into an UnknownError response instead
 * of throwing.
 */
package com.valbelia.stretchit.domain_repository.achievements

import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.inject

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.dataset.AchievementType
import com.valbelia.stretchit.core_lib.dto.EditAchievementBody
import com.valbelia.stretchit.core_lib.modules.domain.AchievementRepository
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import com.valbelia.stretchit.core_lib.utils.DateUtils

import java.util.Date

class AchievementRepositoryImpl: AchievementRepository {

    /**
     * The Koin lookup is lazy. It runs on first access, after init has registered the module, and
     * the result is reused for every later call.
     */
    private val deps: AchievementRepositoryDeps by inject(AchievementRepositoryDeps::class.javaObjectType)

    init {
        loadKoinModules(achievementRepositoryModule)
    }

    /**
     * There is no try block here. Exceptions from the API call reach the caller, unlike in
     * editAchievement and report.
     */
    override suspend fun achievements(): NetworkResponse<List<Achievement>, GenericApiError> {
        return deps.api.achievements()
    }

    /**
     * The page and perPage values go to the API as given, with no range check in this method.
     */
    override suspend fun achievementsPage(page: Int, perPage: Int): NetworkResponse<List<Achievement>, GenericApiError> {
        return deps.api.achievementsPage(page, perPage)
    }

    override suspend fun deleteAchievement(id: Int): NetworkResponse<Achievement, GenericApiError> {
        return deps.api.deleteAchievement(id)
    }

    override suspend fun editAchievement(
        id: Int,
        type: AchievementType,
        date: Date
    ): NetworkResponse<Achievement, GenericApiError> {
        // The body carries the type's numeric id as a string and the date formatted by the shared
        // DateUtils formatter. An exception from the formatting or from the API call becomes
        // UnknownError instead of escaping.
        return try {
            deps.api.editAchievement(id, body = EditAchievementBody(
                type = type.id.toString(),
                date_of_achievement = DateUtils.yyyyMMddTHHmmss.format(date)
            ))
        } catch (e: Exception) {
            NetworkResponse.UnknownError(e)
        }
    }

    override suspend fun report(
        type: AchievementType,
        date: Date,
        body: MultipartBody.Part?
    ): NetworkResponse<Achievement, GenericApiError> {
        // The multipart part may be null and is passed on unchanged. Failures are converted to
        // UnknownError, as in editAchievement.
        return try {
            val dateString = DateUtils.yyyyMMddTHHmmss.format(date)
            // The type id and formatted date go as separate entries keyed by field name, each
            // wrapped as a plain RequestBody. The date uses the same formatter as editAchievement.
            deps.api.report(
                mutableMapOf(
                        "type" to type.id.toString().toRequestBody(null),
                        "date_of_achievement" to dateString.toRequestBody(null),
                    ),
                body
            )
        } catch (e: Exception) {
            NetworkResponse.UnknownError(e)
        }
    }

    override suspend fun types(): NetworkResponse<List<AchievementType>, GenericApiError> {
        return deps.api.types()
    }
}
