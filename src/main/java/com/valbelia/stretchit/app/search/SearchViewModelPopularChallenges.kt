/*
 * Returns at most ten popular challenges, preferring the matching SearchViewModel.programs entry
 * by id, or an empty list.
 */
package com.valbelia.stretchit.app.search

import com.valbelia.stretchit.core_lib.dataset.Challenge

suspend fun SearchViewModel.loadPopularChallenges(): List<Challenge> {
    return challengesRepository.popularChallenges().dataSafely?.map {
        SearchViewModel.programs.firstOrNull { program: Challenge -> program.id == it.id } ?: it
    }?.take(10) ?: listOf()
}
