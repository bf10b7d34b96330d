/*
 * Adapts the lessons API to the LessonsRepository contract. Each method calls one endpoint on the
 * injected deps and, on Success, rebuilds the body by calling map() on the lesson or on every
 * item. ApiError, NetworkError and UnknownError results are returned as they came. Only
 * getDailyLesson and lessons turn a thrown exception into UnknownError; the other calls let it
 * propagate. Favourite toggling goes to FavouriteRepository rather than to the lessons API.
 */
package com.valbelia.stretchit.domain_repository.lessons

import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.inject
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.LessonsResponse
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.domain.FavouriteRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

class LessonsRepositoryImpl : LessonsRepository {

    /**
     * Resolved lazily on first access, which comes after init has loaded lessonsRepositoryModule,
     * the module that binds LessonsRepositoryDeps.
     */
    private val deps: LessonsRepositoryDeps by inject(LessonsRepositoryDeps::class.java)
    /**
     * Needs a FavouriteRepository definition in Koin by the time changeFavorite first reads it,
     * because lessonsRepositoryModule does not provide one.
     */
    private val favouriteRepository: FavouriteRepository by inject(FavouriteRepository::class.java)

    init {
        // Loading the module in init, before any method reads deps, lets the lazy lookup of
        // LessonsRepositoryDeps find its definition.
        loadKoinModules(lessonsRepositoryModule)
    }

    /**
     * Exceptions from allLessons() or from map() are not caught here, so they reach the caller
     * instead of becoming UnknownError.
     */
    override suspend fun getAllLessons(): NetworkResponse<LessonsResponse, GenericApiError> {
        val response = deps.lessonsApi.allLessons()
        return when (response) {
            is NetworkResponse.ApiError -> response
            is NetworkResponse.NetworkError -> response
            is NetworkResponse.Success -> {
                // The mapped list keeps the order and the count of the items in the body, so an
                // empty list stays empty.
                val success = response.body
                NetworkResponse.Success(
                    LessonsResponse(success.items.map { lfi -> lfi.map() })
                )
            }

            is NetworkResponse.UnknownError -> response
        }
    }

    /**
     * The try covers both the API call and map(), so a failure in either comes back as
     * UnknownError rather than being thrown.
     */
    override suspend fun getDailyLesson(): NetworkResponse<Lesson, GenericApiError> =
        try {
            val response = deps.lessonsApi.getDailyLesson()
            when (response) {
                is NetworkResponse.ApiError -> response
                is NetworkResponse.NetworkError -> response
                is NetworkResponse.Success -> {
                    NetworkResponse.Success(
                        response.body.map()
                    )
                }

                is NetworkResponse.UnknownError -> response
            }
        } catch (e: Exception) {
            NetworkResponse.UnknownError(e)
        }

    override suspend fun getFreeClasses(): NetworkResponse<LessonsResponse, GenericApiError> {
        // Handled the same way as getAllLessons, with no exception handling around the call.
        val response = deps.lessonsApi.getFreeClasses()
        return when (response) {
            is NetworkResponse.ApiError -> response
            is NetworkResponse.NetworkError -> response
            is NetworkResponse.Success -> {
                NetworkResponse.Success(
                    LessonsResponse(
                        items = response.body.items.map { lfi -> lfi.map() }
                    )
                )
            }

            is NetworkResponse.UnknownError -> response
        }
    }

    override suspend fun getNewLessons(): NetworkResponse<LessonsResponse, GenericApiError> {
        val response = deps.lessonsApi.getNewLessons()
        return when (response) {
            is NetworkResponse.ApiError -> response
            is NetworkResponse.NetworkError -> response
            is NetworkResponse.Success -> {
                NetworkResponse.Success(
                    LessonsResponse(
                        items = response.body.items.map {
                            it.map()
                        }
                    )
                )
            }

            is NetworkResponse.UnknownError -> response
        }
    }

    /**
     * The body here is a plain list, so the result is a List<Lesson> with no LessonsResponse
     * wrapper.
     */
    override suspend fun getPopularLessons(): NetworkResponse<List<Lesson>, GenericApiError> {
        val response = deps.lessonsApi.getPopularLessons()
        return when (response) {
            is NetworkResponse.ApiError -> response
            is NetworkResponse.NetworkError -> response
            is NetworkResponse.Success -> {
                NetworkResponse.Success(
                    response.body.map { it.map() }
                )
            }

            is NetworkResponse.UnknownError -> response
        }
    }

    override suspend fun getRecommendationForHelpMe(
        code: String,
        pageSize: Int
    ): NetworkResponse<Lesson, GenericApiError> {
        // The API result is passed on unchanged, with no map() step and no exception handling.
        return deps.lessonsApi.getRecommendationForHelpMe(code, pageSize)
    }

    override suspend fun lesson(lessonId: Int): NetworkResponse<Lesson, GenericApiError> {
        // The endpoint is given as a full path built from lessonId; for example, lessonId 42 ends
        // the path with /lessons/42.
        val response = deps.lessonsApi.lesson(
            "https://api.example/api/v2/lessons/$lessonId"
        )
        return when (response) {
            is NetworkResponse.ApiError -> response
            is NetworkResponse.NetworkError -> response
            is NetworkResponse.Success -> {
                NetworkResponse.Success(response.body.map())
            }

            is NetworkResponse.UnknownError -> response
        }
    }

    override suspend fun lessons(
        page: Int,
        allClasses: Boolean
    ): NetworkResponse<LessonsResponse, GenericApiError> {
        return try {
            // force is sent as the lowercase text true or false, not as a Boolean.
            val response = deps.lessonsApi.lessons(
                packageId = page,
                force = if (allClasses) "true" else "false"
            )
            when (response) {
                is NetworkResponse.ApiError -> response
                is NetworkResponse.NetworkError -> response
                is NetworkResponse.Success -> {
                    NetworkResponse.Success(
                        LessonsResponse(
                            items = response.body.items.map { it.map() }
                        )
                    )
                }

                is NetworkResponse.UnknownError -> response
            }
        } catch (e: Exception){
            // Passes the text lessons and the exception to log before the exception is returned as
            // UnknownError.
            this.log("lessons", e)
            NetworkResponse.UnknownError(e)
        }
    }

    /** Removes a favourite lesson from the favourites, or adds one that is not; answers the server's lesson. */
    override suspend fun changeFavorite(lesson: Lesson): NetworkResponse<Lesson, GenericApiError> =
        if (lesson.isFavorite) favouriteRepository.removeFromFavourites(lesson.id) else favouriteRepository.addToFavourites(lesson.id)
}
