/*
 * Declares the events, screen state and one-shot effects exchanged between the duration-picking
 * screen and its view model.
 */
package com.valbelia.stretchit.app.after_class.required_params

import com.valbelia.stretchit.core_lib.dataset.RecommendationRequestResult

interface AfterClassPickDurationContract {
    sealed class Event {
        class SelectDuration(val selectAction: PickDuration) : Event()
        data object Next : Event()
        data object Skip : Event()
    }

    /**
     * selectedAction stays null until a SelectDuration event arrives, and durations holds the
     * choices offered.
     */
    data class State(
        val selectedAction: PickDuration?,
        val isLoading: Boolean,
        val durations: List<PickDuration>
    )

    sealed class Effect {
        data object Close : Effect()
        class Recommendation(val value: RecommendationRequestResult) : Effect()
    }
}
