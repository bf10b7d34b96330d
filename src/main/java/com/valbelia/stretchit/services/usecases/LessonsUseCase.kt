/*
 * Serves a package's lessons either from the local cache, ordered by a stored id queue, or from
 * the API. An API load with data refreshes both the cache and that queue. The queue kept by
 * DataServicing decides whether a package counts as cached: isPackageCached checks it, and the
 * cache path returns nothing while it is empty. Single-lesson loads also write their result
 * through to the cache.
 */
package com.valbelia.stretchit.services.usecases

import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.LessonsResponse
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import com.valbelia.stretchit.services.utils.DataServicing

class LessonsUseCase(
    private val lessonsRepository: LessonsRepository,
    private val cacheRepository: CacheRepository,
    private val dataServicing: DataServicing,
) {

    private suspend fun getByPackage(packageId: Int) : List<Lesson> {
        return cacheRepository.getByPackage(packageId)
    }

    suspend fun lessonsByPackage(
        packageId: Int,
        forceLoadFromApi: Boolean
    ) : NetworkResponse<LessonsResponse, GenericApiError> {
        if (!forceLoadFromApi) {
            return try {
                val cached = getByPackage(packageId)
                val packageQueue = dataServicing.getLessonsPackageQueue(packageId)
                // Restore the order in which the package lessons were last loaded
                val ls = cached
                    .sortedWith { a: Lesson, b: Lesson ->
                        val aIndex = packageQueue.indexOf(a.id)
                        val bIndex = packageQueue.indexOf(b.id)
                        // Ids missing from the queue get indexOf -1, so they sort before every
                        // queued lesson. For example, queue [7, 3] with cached ids 3, 9 and 7
                        // gives the order 9, 7, 3.
                        when {
                            aIndex > bIndex -> 1
                            aIndex < bIndex -> -1
                            else -> 0
                        }
                    }
                // With no saved queue, any cached lessons are discarded and an empty success is
                // returned, though the sort above has already run.
                if (packageQueue.isEmpty()) {
                    return NetworkResponse.Success(LessonsResponse(emptyList()))
                }
                NetworkResponse.Success(LessonsResponse(ls))
            } catch (e: Exception) {
                NetworkResponse.UnknownError(e)
            }
        }
        val resp = lessonsRepository.lessons(packageId, true)
        runCatching {
            // runCatching is inline, so this return exits lessonsByPackage itself. A response
            // without data leaves the cache and the queue untouched.
            val data = resp.dataSafely ?: return resp
            cacheRepository.insert(data.items)
            // The queue is saved after the insert. If the insert throws, runCatching swallows the
            // error, the queue keeps its old ids, and resp is still returned.
            dataServicing.saveLessonsPackageQueue(
                packageId,
                data.items.map {
                    it.id
                }
            )
        }
        return resp
    }

    suspend fun lesson(lessonId: Int) : NetworkResponse<Lesson, GenericApiError> {
        val resp = lessonsRepository.lesson(lessonId)
        runCatching {
            val data = resp.dataSafely
            if (data != null) {
                cacheRepository.insert(
                    listOf(data)
                )
            }
        }
        return resp
    }

    /**
     * Checks only the saved id queue, not whether the cache actually holds those lessons.
     */
    fun isPackageCached(packageId: Int) : Boolean {
        return dataServicing.getLessonsPackageQueue(packageId).isNotEmpty()
    }

}
