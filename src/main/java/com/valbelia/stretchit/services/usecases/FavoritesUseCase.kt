/*
 * Wraps the favourite repository calls so that any response carrying data is also written into the
 * local lesson cache. The network response is then returned unchanged. Cache writes run inside
 * runCatching, so a failing insert is swallowed and never changes what the caller receives.
 * changeLike is the public entry for toggling, and it picks add or remove from the lesson's
 * current isFavorite flag.
 */
package com.valbelia.stretchit.services.usecases

import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.FavouriteRepository
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

class FavoritesUseCase(
    private val favouriteRepository: FavouriteRepository,
    private val cacheRepository: CacheRepository
) {

    suspend fun getFavourites() : NetworkResponse<List<Lesson>, GenericApiError> {
        val resp = favouriteRepository.getFavourites()
        val data = resp.dataSafely
        if (data != null) {
            // Only a response with data triggers the insert. Error responses pass straight through
            // with no cache change.
            runCatching {
                cacheRepository.insert(data)
            }
        }
        return resp
    }

    private suspend fun addToFavourites(lessonId: Int) : NetworkResponse<Lesson, GenericApiError> {
        val resp = favouriteRepository.addToFavourites(lessonId)
        val data = resp.dataSafely
        if (data != null) {
            runCatching {
                cacheRepository.insert(listOf(data))
            }
        }
        return resp
    }

    suspend fun removeFromFavourites(lessonId: Int) : NetworkResponse<Lesson, GenericApiError> {
        val resp = favouriteRepository.removeFromFavourites(lessonId)
        val data = resp.dataSafely
        if (data != null) {
            runCatching {
                cacheRepository.insert(listOf(data))
            }
        }
        return resp
    }

    /**
     * For example, a lesson with isFavorite true goes to removeFromFavourites(lesson.id), and one
     * with false goes to the private addToFavourites, which this method alone calls.
     */
    suspend fun changeLike(lesson: Lesson) : NetworkResponse<Lesson, GenericApiError> {
        return if (lesson.isFavorite) {
            removeFromFavourites(lesson.id)
        } else {
            addToFavourites(lesson.id)
        }
    }

}
