/*
 * Toggles a lesson's favourite status through favouriteRepository and mirrors the result in home
 * state: the returned lesson replaces the current one and is added to or removed from
 * favoritesClasses, while any failure becomes an error effect.
 */
package com.valbelia.stretchit.app.home

import com.valbelia.stretchit.app.home.dataset.HomeContract
import com.valbelia.stretchit.app.lessons.dataset.LessonCellData
import com.valbelia.stretchit.core_lib.dataset.Lesson
import kotlinx.coroutines.flow.update

internal suspend fun HomeScreenViewModel.applyLessonChange(lesson: Lesson) {
    // runCatching also catches a failing cast of the repository result, so that case reaches
    // ShowError too.
    val newData = runCatching {
        val newLesson = if (!lesson.isFavorite)
            favouriteRepository.addToFavourites(lesson.id)
        else
            favouriteRepository.removeFromFavourites(lesson.id)
        newLesson.data as Lesson
    }
    newData.onSuccess { newLesson ->
        _state.update { it.copy(lesson = newLesson) }
        if (newLesson.isFavorite) {
            // The list is read after the lesson update; a new favourite goes first, at index 0.
            val continueCollection = state.value.favoritesClasses.toMutableList()
            val lock =
                appState.isHasActiveAccess || newLesson.isAvailable
            continueCollection.add(0, LessonCellData(newLesson, false, lock))
            _state.update { it.copy(favoritesClasses = continueCollection) }
        } else {
            val fav = state.value.favoritesClasses
            _state.update { it.copy(favoritesClasses = fav.filter { cell -> cell.lesson.id != newLesson.id }) }
        }

    }

    newData.onFailure {
        _effect.emit(HomeContract.Effect.ShowError(it))
    }
}
