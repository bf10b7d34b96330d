/*
 * Holds everything the home screen shows: the banner state, plus the scheduled events, challenges
 * and media, each list wrapped in Data.
 */
package com.valbelia.stretchit.app.home

import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.viewModel.Data

class HomeState(
    val bannerState: BannerState,
    val events: Data<List<ScheduledEvent>>,
    val challenges: Data<List<Challenge>>,
    val media: Data<List<Media>>,
)
