/*
 * Holds everything the home screen shows after one load: an optional banner and daily lesson,
 * lists of events, challenges, new classes and favourites, and an invite count.
 */
package com.valbelia.stretchit.app.home.dataset

import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dto.BannerDto

class HomeLoadState(
    val bannerState: BannerDto?,
    val events: List<ScheduledEvent>,
    val challenges: List<JoinedChallengeWrapper>,
    val dailyLesson: Lesson?,
    val newClasses: List<Lesson>,
    val favourites: List<Lesson>,
    val inviteCount: Int,
)
