/*
 * Two search screen shapes that share searchToken. HintScreen holds suggestions, recent searches
 * and popular items, while ResultScreen holds matched lessons and programs.
 */
package com.valbelia.stretchit.app.search.dataset

import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.Lesson

sealed class SearchScreenState(open val searchToken: String) {
    data class HintScreen(
        override val searchToken: String,
        val searchVariants: List<String>,
        val lastSearchVariants: List<String>,
        val mostPopularLessons: List<Lesson>,
        val mostPopularPrograms: List<Challenge>,
        val isHasAccess: Boolean,
        val isLogged: Boolean
    ) : SearchScreenState(searchToken)

    /**
     * Only isLogged is required. A null lessons or programs list is distinct from an empty one.
     */
    data class ResultScreen(
        val isLogged: Boolean,
        override val searchToken: String = "",
        val isHasAccess: Boolean = false,
        val lessons: List<Lesson>? = null,
        val programs: List<Challenge>? = null
    ) : SearchScreenState(searchToken)
}
