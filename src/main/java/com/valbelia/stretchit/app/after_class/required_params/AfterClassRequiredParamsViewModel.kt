/*
 * Drives the duration-picking step after a class. It maps the offered minute values to
 * PickDuration choices and records the user's pick. On Next it requests a recommendation from
 * OptionsRepository on the IO dispatcher. A result without required params becomes a
 * Recommendation effect, while anything else, including a failed call, closes the screen. Screen
 * views and taps are reported through the analytics helpers.
 */
package com.valbelia.stretchit.app.after_class.required_params

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import androidx.lifecycle.viewModelScope

import com.valbelia.stretchit.app.after_class.feedback.dto.FeedbackButton
import com.valbelia.stretchit.app.after_class.required_params.AfterClassPickDurationContract.Effect
import com.valbelia.stretchit.app.after_class.required_params.AfterClassPickDurationContract.Event
import com.valbelia.stretchit.app.after_class.required_params.AfterClassPickDurationContract.State
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.modules.domain.OptionsRepository
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent

class AfterClassRequiredParamsViewModel(
    private val lessonId: Int,
    duration: List<Int>,
    private val feedback: FeedbackButton,
    private val optionsRepository: OptionsRepository,
    internal val dataServicing: DataServicing,
) : MviViewModel<State, Event, Effect>() {

    override val _state: MutableStateFlow<State> = MutableStateFlow(
        State(
            null,
            false,
            duration.map {
                // Only exactly 15 and 30 get their own choices; any other value, such as 20 or 45,
                // becomes LONG.
                when (it) {
                    15 -> PickDuration.SHORT
                    30 -> PickDuration.MIDDLE
                    else -> PickDuration.LONG
                }
            }
        )
    )

    /**
     * Reports the screen view once, when the view model is created.
     */
    init {
        sendViewScreenEvent(ViewScreens.SCHEDULE_NEXT_LESSON_AVAILABILITY)
    }

    private fun setLoading(isLoading: Boolean) {
        _state.update { it.copy(isLoading = isLoading) }
    }

    /**
     * Loading is set before the launch so the UI shows it at once. The lesson id, the feedback
     * name and the selected duration's value form the request.
     */
    private fun submit() {
        setLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            // Every failure here, including the !! on a missing selection when Next comes before
            // SelectDuration, emits Close, as the feedback step does; loading still resets.
            runCatching {
                optionsRepository.recommendations(
                    lessonId,
                    feedback.name,
                    state.value.selectedAction!!.value
                ).data
            }.onSuccess { recommendation ->
                if (recommendation.required_params == null) {
                    // A null required_params lets the recommendation be shown; a non-null one ends
                    // the flow with Close instead.
                    _effect.emit(Effect.Recommendation(recommendation))
                } else {
                    _effect.emit(Effect.Close)
                }
            }.onFailure {
                _effect.emit(Effect.Close)
            }
            setLoading(false)
        }
    }

    override fun event(event: Event) {
        when (event) {
            is Event.SelectDuration -> {
                // Analytics is sent before the state changes, so every tap is logged, even a
                // repeat of the current choice.
                sendTapButtonEvent(
                    ViewScreens.SCHEDULE_NEXT_LESSON_AVAILABILITY,
                    when (event.selectAction) {
                        PickDuration.SHORT -> "short"
                        PickDuration.MIDDLE -> "medium"
                        PickDuration.LONG -> "long"
                    }
                )

                _state.update {
                    it.copy(
                        selectedAction = event.selectAction
                    )
                }
            }

            Event.Next -> {
                sendTapButtonEvent(
                    ViewScreens.SCHEDULE_NEXT_LESSON_AVAILABILITY,
                    "get-my-class"
                )
                // submit reads selectedAction from the state at call time, so the latest
                // SelectDuration wins.
                submit()
            }

            // Skip does nothing here: it sends no analytics, emits no effect and leaves the state
            // unchanged.
            Event.Skip -> {
            }
        }
    }
}
