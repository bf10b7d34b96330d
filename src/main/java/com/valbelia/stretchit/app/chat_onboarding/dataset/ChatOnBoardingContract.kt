/*
 * Defines the state, the incoming events and the one-time effects for the chat onboarding screen.
 * State holds the message list and a loading flag. Events carry answers and trainer or duration
 * picks. OpenAbTestPaywall, SkipSubscription, Terms, Policy and Back each exist both as an event
 * and as an effect with the same name, and ShowError wraps a Throwable.
 */
package com.valbelia.stretchit.app.chat_onboarding.dataset

import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.core_lib.dataset.Trainer

sealed interface ChatOnBoardingContract {

    data class State(
        val messages: List<Message>,
        val isLoading: Boolean,
    )

    sealed class Event {
        /**
         * Answer, TrainerClick and DurationClick are plain classes, not data classes, so two
         * instances with equal fields are not equal to each other.
         */
        class Answer(val id: Int, val answer: Int): Event()
        class TrainerClick(val trainer: Trainer): Event()
        data object TrainerContinue: Event()
        class DurationClick(val duration: Duration): Event()
        data object DurationContinue: Event()
        data object OpenAbTestPaywall: Event()
        data object SkipSubscription: Event()
        data object Terms: Event()
        data object Policy: Event()
        data object Back: Event()
        data object DebugSkipScreen: Event()
    }

    sealed class Effect {
        class ShowError(val error: Throwable): Effect()
        data object OpenAbTestPaywall: Effect()
        data object SkipSubscription: Effect()
        data object Terms: Effect()
        data object Policy: Effect()
        data object Back: Effect()
    }

}
