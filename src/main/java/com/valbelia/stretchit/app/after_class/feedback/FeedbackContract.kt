/*
 * Defines the messages of the after-class feedback screen. Events go from the UI to the logic,
 * Effects are one-off actions sent back such as dialogs, navigation and results, and State is the
 * screen's lasting data.
 */
package com.valbelia.stretchit.app.after_class.feedback

import com.valbelia.stretchit.app.after_class.feedback.dto.AfterClassRequiredParams
import com.valbelia.stretchit.app.after_class.feedback.dto.FeedbackButton
import com.valbelia.stretchit.core_lib.dataset.RecommendationRequestResult

interface FeedbackContract {
    sealed class Event {
        class Feedback(val button: FeedbackButton) : Event()
        data object Submit : Event()
        data object Close : Event()
    }

    sealed class Effect {
        class Recommendation(val value: RecommendationRequestResult) : Effect()
        class AdditionalParamsRequired(val value: AfterClassRequiredParams) : Effect()
        /**
         * The button's title and action come with the effect, so the dialog runs the action it was
         * given.
         */
        class ShowEasyDialog(
            val buttonTitle: String,
            val buttonClick: () -> Unit,
        ) : Effect()
        class ShowHardDialog(
            val buttonTitle: String,
            val buttonClick: () -> Unit,
        ) : Effect()
        class ShowOkDialog(val title: String, val message: String) : Effect()
        data object Close : Effect()
    }

    /**
     * feedbackButton is null until a button is picked.
     */
    data class State(
        val isLoading: Boolean,
        val feedbackButton: FeedbackButton?,
    )
}
