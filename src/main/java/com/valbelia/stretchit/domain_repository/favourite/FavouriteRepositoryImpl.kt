/*
 * Exposes favourite-lesson operations by calling the favourites API and turning successful
 * response bodies into Lesson values, while every error variant passes through unchanged.
 * Dependencies come lazily from Koin, and the constructor registers the repository module first,
 * so the injected deps exist before any call touches them.
 */
package com.valbelia.stretchit.domain_repository.favourite

import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.modules.domain.FavouriteRepository
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.inject

internal class FavouriteRepositoryImpl : FavouriteRepository {
    /**
     * Resolved lazily on first access, which always comes after init has loaded the module.
     */
    private val deps: FavouriteRepositoryDeps by inject<FavouriteRepositoryDeps>(FavouriteRepositoryDeps::class.java)

    init {
        loadKoinModules(favouritesRepositoryModule)
    }

    override suspend fun addToFavourites(id: Int): NetworkResponse<Lesson, GenericApiError> {
        // Add and remove send the same per-lesson URL, for example id 7 gives
        // .../lessons/7/favorite, and only the API method called differs.
        return when (val response = deps.api.addToFavourites("https://api.example/api/v2/lessons/$id/favorite")) {
            is NetworkResponse.ApiError -> response
            is NetworkResponse.NetworkError -> response
            is NetworkResponse.Success -> NetworkResponse.Success(response.body.map())
            is NetworkResponse.UnknownError -> response
        }
    }

    override suspend fun getFavourites(): NetworkResponse<List<Lesson>, GenericApiError> {
        return when (val response = deps.api.getFavourites()) {
            is NetworkResponse.ApiError -> response
            is NetworkResponse.NetworkError -> response
            is NetworkResponse.Success -> NetworkResponse.Success(
                response.body.map {
                    // Each item is mapped on its own, so an empty body gives an empty list.
                    it.map()
                }
            )
            is NetworkResponse.UnknownError -> response
        }
    }

    override suspend fun removeFromFavourites(id: Int): NetworkResponse<Lesson, GenericApiError> {
        return when (val response = deps.api.removeFromFavourites("https://api.example/api/v2/lessons/$id/favorite")) {
            is NetworkResponse.ApiError -> response
            is NetworkResponse.NetworkError -> response
            is NetworkResponse.Success -> NetworkResponse.Success(response.body.map())
            is NetworkResponse.UnknownError -> response
        }
    }
}
