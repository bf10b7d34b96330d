/*
 * Separates a `PickIsNeedTrack` step, which carries no data, from a `Form` step that holds a
 * `TrackYourCaloriesContract.State`.
 */
package com.valbelia.stretchit.app.track_calories

import com.valbelia.stretchit.app.track_calories.track_your_calories.TrackYourCaloriesContract

sealed class TrackCaloriesState {
    data object PickIsNeedTrack: TrackCaloriesState()
    class Form(val state: TrackYourCaloriesContract.State): TrackCaloriesState()
}
