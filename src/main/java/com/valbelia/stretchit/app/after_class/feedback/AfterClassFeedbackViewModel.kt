/*
 * Runs the after-class feedback screen: the user picks a feedback button, which is stored in
 * state, and on Submit the view model takes either a challenge path or a single-class path. State
 * holds a loading flag and the selected button, and one-off UI actions go out through _effect. On
 * the challenge path, hard or easy feedback produces a dialog that carries a callback
 * (downgradeComplexity, upgradeComplexity or switchToRecommendations), which the screen runs when
 * the user confirms. On the single-class path, recommendations are requested from
 * optionsRepository and known failure messages are mapped to dialogs. Submit reads the stored
 * button, so without a prior Feedback event it either closes or does nothing.
 */
package com.valbelia.stretchit.app.after_class.feedback

import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.after_class.feedback.dto.AfterClassRequiredParams
import com.valbelia.stretchit.app.after_class.feedback.dto.FeedbackButton
import com.valbelia.stretchit.app.host.dataset.HostBackStack
import com.valbelia.stretchit.app.host.hostBackStack
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.MakesEvent
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.OptionsRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AfterClassFeedbackViewModel(
    private val event: MakesEvent,
    private val optionsRepository: OptionsRepository,
    private val challengingRepository: ChallengesRepository,
    private val programsUseCase: ProgramsUseCase,
    private val stringExtractorUtil: StringExtractorUtil,
    private val userProgramsRepository: UserProgramsRepository
): MviViewModel<FeedbackContract.State, FeedbackContract.Event, FeedbackContract.Effect>() {

    /**
     * The screen-view analytics event is sent once, when the view model is created.
     */
    init {
        sendViewScreenEvent(ViewScreens.FINISH_CLASS_SCREEN)
    }

    /**
     * Initial state: not loading and no button selected. setLoading relies on loading being the
     * first constructor parameter.
     */
    override val _state = MutableStateFlow(FeedbackContract.State(false, null))


    override fun event(event: FeedbackContract.Event) {
        when (event) {
            FeedbackContract.Event.Submit -> submit()
            is FeedbackContract.Event.Feedback -> feedback(event.button)
            // Emitting is suspending, so even a plain Close has to run inside a coroutine.
            FeedbackContract.Event.Close -> viewModelScope.launch { _effect.emit(FeedbackContract.Effect.Close) }
        }
    }

    private fun feedback(button: FeedbackButton) {
        // Each of the four buttons maps to its own analytics label, and the when must stay
        // exhaustive over FeedbackButton.
        sendTapButtonEvent(ViewScreens.FINISH_CLASS_SCREEN, when(button) {
            FeedbackButton.hard -> "too-hard"
            FeedbackButton.easy -> "too-easy"
            FeedbackButton.great -> "great"
            FeedbackButton.challenge -> "challenging"
        })
        // Only the selection is stored here; nothing reaches the server until Submit.
        _state.update { it.copy(feedbackButton = button) }
    }

    /**
     * Returns null when no user program matches the class's event id, and every caller then stops
     * without emitting anything.
     */
    private fun getEventProgram() =
        userProgramsRepository.getByEventId(event.event.id)?.program

    private fun setLoading(loading: Boolean) {
        _state.update { it.copy(loading) }
    }

    private fun submit() {
        sendTapButtonEvent(ViewScreens.FINISH_CLASS_SCREEN, "submit")
        // A challenge_day of null or 0 both count as a single class.
        if (event.event.challenge_day != null && event.event.challenge_day != 0) {
            submitForChallengeClass()
        } else submitForSingleClass(event)
    }

    private fun submitForChallengeClass() {
        val feedbackButton = state.value.feedbackButton
        when(feedbackButton) {
            FeedbackButton.hard -> {
                viewModelScope.launch {
                    val program = getEventProgram() ?: return@launch
                    val userProgram = userProgramsRepository.getByProgramId(program.id)
                    // Each pair holds a level key, compared with the user's complexity as a
                    // string, and a nullable localized name. Earlier entries count as easier. For
                    // example, with levels [("1","Easy"),("2","Medium")] and complexity 2, hard
                    // picks "Easy" and offers a downgrade; with complexity 1 it offers
                    // recommendations instead.
                    val pairs = program.complexity_levels.toList()
                    // Already on the easiest level: offer recommendations instead of a downgrade
                    if (pairs.first().first != userProgram?.complexity?.toString()) {
                        // If the current complexity is not among the keys, or there is no user
                        // program, the coroutine ends with no dialog and the screen stays open.
                        val currentId = pairs.withIndex().find { it.value.first == userProgram?.complexity?.toString() } ?: return@launch
                        val nextLevelName = pairs.getOrNull(currentId.index - 1) ?: return@launch
                        val nextLevelLocal = nextLevelName.second ?: return@launch
                        // The message is the next level's localized name inserted into the string
                        // resource and uppercased. The function reference lets the dialog's
                        // confirm action call back into this view model.
                        _effect.emit(FeedbackContract.Effect.ShowHardDialog(stringExtractorUtil.getString(R.string.switch_to_next_level_message, nextLevelLocal).uppercase(), ::downgradeComplexity))
                    } else {
                        _effect.emit(FeedbackContract.Effect.ShowHardDialog(stringExtractorUtil.getString(R.string.recommended_challenges_message).uppercase(), ::switchToRecommendations))
                    }
                }
            }
            FeedbackButton.easy -> {
                viewModelScope.launch {
                    val program = getEventProgram() ?: return@launch
                    val userProgram = userProgramsRepository.getByProgramId(program.id)
                    val pairs = program.complexity_levels.toList()
                    // Already on the hardest level: offer recommendations instead of an upgrade
                    if (pairs.last().first != userProgram?.complexity?.toString()) {
                        val currentId = pairs.withIndex().find { it.value.first == userProgram?.complexity?.toString() } ?: return@launch
                        val nextLevelName = pairs.getOrNull(currentId.index + 1) ?: return@launch
                        val nextLevelLocal = nextLevelName.second ?: return@launch
                        _effect.emit(FeedbackContract.Effect.ShowEasyDialog(stringExtractorUtil.getString(R.string.switch_to_next_level_message, nextLevelLocal).uppercase(), ::upgradeComplexity))
                    } else {
                        _effect.emit(FeedbackContract.Effect.ShowEasyDialog(stringExtractorUtil.getString(R.string.recommended_challenges_message).uppercase(), ::switchToRecommendations))
                    }
                }
            }
            else -> viewModelScope.launch { _effect.emit(FeedbackContract.Effect.Close) }
        }
    }

    private fun submitForSingleClass(event: MakesEvent) {
        // With no button selected, submit returns without showing loading or emitting any effect.
        val feedbackButton = state.value.feedbackButton ?: return
        setLoading(true)
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                // The button's enum name, such as "hard", is sent as the feedback value.
                optionsRepository.recommendations(event.event.getLessonId(), feedbackButton.name).data
            }.onFailure {
                // Failures are told apart only by message text. A missing harder or easier lesson
                // gets an OK dialog with advice for that direction, and any other failure simply
                // closes the screen.
                val effectEmit = when {
                    it.message?.contains("Lesson to increase complexity not found") == true -> FeedbackContract.Effect.ShowOkDialog(stringExtractorUtil.getString(R.string.no_match_for_challenges), stringExtractorUtil.getString(R.string.try_other_recommendations))
                    it.message?.contains("Lesson to decrease complexity not found") == true -> FeedbackContract.Effect.ShowOkDialog(stringExtractorUtil.getString(R.string.no_match_for_challenges), stringExtractorUtil.getString(R.string.try_other_recommendation_easy))
                    else -> FeedbackContract.Effect.Close
                }
                _effect.emit(effectEmit)
            }.onSuccess {
                // A null or empty recommendation list means the server needs more input. The
                // lesson id, button and required_params are passed on so the request can be
                // repeated with them.
                if (it.recommendations.isNullOrEmpty()) {
                    _effect.emit(FeedbackContract.Effect.AdditionalParamsRequired(AfterClassRequiredParams(event.event.getLessonId(), feedbackButton, it.required_params)))
                } else _effect.emit(FeedbackContract.Effect.Recommendation(it))
            }
            // This runs after either outcome, so loading is cleared whether the request succeeded
            // or failed.
            setLoading(false)
        }
    }

    fun switchToRecommendations() {
        setLoading(true)
        viewModelScope.launch(Dispatchers.Default) {
            runCatching {
                // The steps run in order: cancel the current program, fetch challenges, then get
                // recommendations. An exception at any step skips the remaining steps and leads to
                // Close.
                val program = getEventProgram() ?: return@launch
                programsUseCase.cancel(program).data
                programsUseCase.challenges().data
                // Falls back to hard when no button was stored.
                challengingRepository.recommendations(event.event.getLessonId(), (state.value.feedbackButton ?: FeedbackButton.hard).name).data
            }.onSuccess {
                // The host back stack is sent home first, and only then are the recommendations
                // emitted.
                hostBackStack.emit(HostBackStack.HostHome)
                _effect.emit(FeedbackContract.Effect.Recommendation(it))
            }.onFailure {
                _effect.emit(FeedbackContract.Effect.Close)
            }
            setLoading(false)
        }
    }

    fun downgradeComplexity() {
        viewModelScope.launch(Dispatchers.Default) {
            setLoading(true)
            // The result of the downgrade is discarded, so the screen closes whether or not the
            // call succeeded.
            runCatching {
                val program = getEventProgram() ?: return@launch
                challengingRepository.downgrade(program.id).data
            }
            setLoading(false)
            _effect.emit(FeedbackContract.Effect.Close)
        }
    }

    fun upgradeComplexity() {
        viewModelScope.launch(Dispatchers.Default) {
            setLoading(true)
            // As with downgrade, any failure is swallowed and Close is emitted regardless.
            runCatching {
                val program = getEventProgram() ?: return@launch
                challengingRepository.upgrade(program.id).data
            }
            _effect.emit(FeedbackContract.Effect.Close)
            setLoading(false)
        }
    }

}
