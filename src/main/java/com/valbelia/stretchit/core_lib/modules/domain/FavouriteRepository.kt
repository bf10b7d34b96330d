package com.valbelia.stretchit.core_lib.modules.domain

import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

interface FavouriteRepository {
    /**
     * Add and remove both answer with the affected Lesson, selected by its int id.
     */
    suspend fun removeFromFavourites(id: Int): NetworkResponse<Lesson, GenericApiError>
    suspend fun addToFavourites(id: Int): NetworkResponse<Lesson, GenericApiError>
    suspend fun getFavourites(): NetworkResponse<List<Lesson>, GenericApiError>
}
