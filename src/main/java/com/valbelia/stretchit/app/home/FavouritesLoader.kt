/*
 * Exposes the view model's favourites loading as a suspend callable returning a lesson list.
 */
package com.valbelia.stretchit.app.home

import com.valbelia.stretchit.core_lib.dataset.Lesson

class FavouritesLoader(
    private val model: HomeScreenViewModel,
) {
    suspend operator fun invoke(): List<Lesson> {
        return model.loadFavourites()
    }
}
