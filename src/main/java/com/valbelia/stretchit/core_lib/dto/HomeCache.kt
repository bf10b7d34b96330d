/*
 * Holds home screen data: lesson id lists, banner, event strings and joined programs; only events
 * can't be null.
 */
package com.valbelia.stretchit.core_lib.dto

import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper

data class HomeCache(
    val dailyLessonId: Int?,
    val favoriteLessonsIds: List<Int>?,
    val newClassesIds: List<Int>?,
    val banner: String?,
    val events: Set<String>,
    val joinedPrograms: List<JoinedChallengeWrapper>?
)
