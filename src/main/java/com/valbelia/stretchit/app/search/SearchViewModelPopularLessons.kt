/*
 * Returns up to ten popular lessons, or an empty list without data.
 */
package com.valbelia.stretchit.app.search

import com.valbelia.stretchit.core_lib.dataset.Lesson

suspend fun SearchViewModel.loadPopularLessons(): List<Lesson> {
    return lessonsRepository.getPopularLessons().dataSafely?.take(10) ?: listOf()
}
