/*
 * Bundles the picked weekly count with the grouped durations and trainers that
 * PickDaysPerWeekViewModel.next found.
 */
package com.valbelia.stretchit.app.help_me.pick_days_per_week

import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.core_lib.dataset.Trainer

class PickIntensityAnswer(
    val intensity: Int,
    val availableDurations: List<List<Duration>>,
    val availableTrainers: List<List<Trainer>>
)
