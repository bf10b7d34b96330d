package com.valbelia.stretchit.domain_repository.achievements

import D5.a

import Nb.b
import Nb.y_2

import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.dataset.AchievementType
import com.valbelia.stretchit.core_lib.dto.EditAchievementBody
import com.valbelia.stretchit.core_lib.modules.domain.AchievementRepository
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import com.valbelia.stretchit.core_lib.utils.DateUtils

import java.util.Date

class AchievementRepositoryImpl: AchievementRepository {

    private val deps: AchievementRepositoryDeps by a.s(AchievementRepositoryDeps::class.javaObjectType)

    init {
        Z4.a.H(achievementRepositoryModule)
    }

    /**
     * The API response is returned unchanged, and exceptions are not caught here.
     */
    override suspend fun achievements(): NetworkResponse<List<Achievement>, GenericApiError> {
        return deps.api.achievements()
    }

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
        // Only editAchievement and report catch exceptions, since they build a request body first.
        // Any exception thrown while formatting the date or calling the API is returned as
        // UnknownError rather than rethrown.
        return try {
            deps.api.editAchievement(id, body = EditAchievementBody(
                type = type.id.toString(),
                dateOfAchievement = DateUtils.yyyyMMddTHHmmss.format(date)
            ))
        } catch (e: Exception) {
            NetworkResponse.UnknownError(e)
        }
    }

    override suspend fun report(
        type: AchievementType,
        date: Date,
        body: y_2
    ): NetworkResponse<Achievement, GenericApiError> {
        return try {
            val dateString = DateUtils.yyyyMMddTHHmmss.format(date)
            // The type id and formatted date go as separate entries keyed by field name, each
            // wrapped with b.c. The date uses the same formatter as editAchievement.
            deps.api.report(
                mapOf(
                        "type" to b.c(type.id.toString(), null),
                        "date_of_achievement" to b.c(dateString, null),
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
