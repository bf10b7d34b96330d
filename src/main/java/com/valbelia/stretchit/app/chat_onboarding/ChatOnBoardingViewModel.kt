/*
 * Runs a scripted onboarding chat: messages come from getAllMessagesList in id order, are fitted
 * to earlier answers, and are published one at a time with a typing indicator. handleEvent records
 * answers in the shared answers map and QuizeStore, sends analytics and tags, and fetches duration
 * and trainer options from HelpMeRepository. It then calls setLastMessagesWithNotAnswered to
 * reveal the script up to the next unanswered question. Navigation and paywall requests leave
 * through the effect flow. The class relies on answers, programs, trainers and durations being
 * filled before the messages that read them are rebuilt.
 */
package com.valbelia.stretchit.app.chat_onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.chat_onboarding.dataset.ChatOnBoardingContract
import com.valbelia.stretchit.app.chat_onboarding.dataset.ChatOnBoardingContract.Effect
import com.valbelia.stretchit.app.chat_onboarding.dataset.ChatOnBoardingContract.Event
import com.valbelia.stretchit.app.chat_onboarding.dataset.ChatOnBoardingContract.State
import com.valbelia.stretchit.app.chat_onboarding.dataset.getAfterFocusData
import com.valbelia.stretchit.app.chat_onboarding.dataset.getAllMessagesList
import com.valbelia.stretchit.app.chat_onboarding.dataset.getDurationIds
import com.valbelia.stretchit.app.chat_onboarding.dataset.getSecondAnswerVariants
import com.valbelia.stretchit.app.chat_onboarding.dataset.getTrainingsIds
import com.valbelia.stretchit.app.chat_onboarding.dataset.Message
import com.valbelia.stretchit.app.help_me.views.help_files.GoalsRes
import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.Trainer
import com.valbelia.stretchit.core_lib.dataset.getIntLevel
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.HelpMeRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.OneSignalTag
import com.valbelia.stretchit.utils.OneSignalWrapper
import com.valbelia.stretchit.utils.sendChatEvent
import com.valbelia.stretchit.utils.sendTapButtonEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives UI events through handleEvent and exposes state (the visible message list) and effect
 * (one-shot navigation requests); the script itself is fixed, only which messages appear and their
 * content depend on answers.
 */
internal class ChatOnBoardingViewModel(

    private val dataServicing: DataServicing,
    private val helpMeRepository: HelpMeRepository,
    private val challengesRepository: ChallengesRepository,
    private val stringExtractorUtil: StringExtractorUtil

) : ViewModel() {

    companion object {
        /**
         * Kept in the companion object, so answers outlive this ViewModel and are shared by every
         * instance. The init block clears both showedMessages and answers.
         */
        val showedMessages = mutableListOf<Int>()
        /**
         * Keys are message ids. Values are string resource ids for choice messages, an index into
         * a DrumPicker list, or -1 for a step marked as passed without a stored value.
         */
        val answers = mutableMapOf<Int, Int>()
    }

    /**
     * Timer that resets the debug tap counter; kept so each new tap can cancel the previous one.
     */
    private var jobDebugClick: Job? = null

    /**
     * Count of debug taps within the current two-second window; setMessage also resets it to 0.
     */
    private val debugSkipPressed = MutableStateFlow(0)

    /**
     * Pause between revealed messages: 1000 ms on staging, 1500 ms in any other environment. Lazy,
     * so the environment is read on first use.
     */
    private val delayMessage by lazy {
        when (dataServicing.getEnvironment()) {
            Environment.staging -> 1000L
            else -> 1_500L
        }
    }

    /**
     * Filled once in init; stays empty if loading fails, and the level lookups below then fall
     * back to 1.
     */
    private var programs: List<Challenge> = listOf()
    /**
     * Each inner list is one group of trainer options. At most one group means there is nothing to
     * choose, so the trainer messages are filtered out and answer 31 is set to -1.
     */
    private var trainers: List<List<Trainer>> = listOf()
    /**
     * Same grouping rule as trainers; at most one group hides the duration messages and sets
     * answer 27 to -1.
     */
    private var durations: List<List<Duration>> = listOf()

    private val _state = MutableStateFlow(State(listOf(), false))
    val state = _state.asStateFlow()

    val action = MutableSharedFlow<Any>()

    /**
     * A SharedFlow with no replay, so only collectors active at the moment of emission receive an
     * effect.
     */
    private val _effect = MutableSharedFlow<ChatOnBoardingContract.Effect>()
    val effect = _effect.asSharedFlow()

    /**
     * Clears the shared maps so each new instance starts the script from nothing, then reveals
     * messages 0 to 5 while programs load in a separate coroutine.
     */
    init {
        showedMessages.clear()
        answers.clear()
        sendChatEvent("step1-initial")
        viewModelScope.launch {
            setMessage(listOf(0,1,2,3,4,5))
        }
        viewModelScope.launch {
            // Failures are swallowed and programs keeps its empty list.
            runCatching {
                programs = withContext(Dispatchers.Default) { challengesRepository.getProgramsForHelpMe() }.data
            }
        }
        // Six debug taps in a row open the paywall
        debugSkipPressed
            .filter {
                // A count of 6 is reached only by six taps, each within two seconds of the
                // previous one (see DebugSkipScreen).
                it == 6
            }.onEach {
                // Marks the trial hints as already seen before the paywall opens.
                QuizeStore.isHowTrialWorkShowed = true
                QuizeStore.trialHintShowed = true
                _effect.emit(Effect.OpenAbTestPaywall)
            }.launchIn(viewModelScope)
    }

    /**
     * Drops trainer step ids when trainers has at most one group, and duration step ids under the
     * same rule for durations. Example: with durations still empty (size 0), every id from
     * getDurationIds is removed from the list.
     */
    private fun filter(list: List<Int>): List<Int> {
        val excludeTrainings = if (trainers.size <= 1) getTrainingsIds() else setOf()
        val excludeDurations = if (durations.size <= 1) getDurationIds() else setOf()
        val excludeMesages = excludeTrainings + excludeDurations
        return list.filter { !excludeMesages.contains(it) }
    }

    /**
     * Applies the same exclusion as filter, but to built Message objects by their id.
     */
    private fun filterEmpty(list: List<Message>): List<Message> {
        val excludeTrainings = if (trainers.size <= 1) getTrainingsIds() else setOf()
        val excludeDurations = if (durations.size <= 1) getDurationIds() else setOf()
        val excludeMesages = excludeTrainings + excludeDurations
        return list.filter { !excludeMesages.contains(it.id) }
    }

    /**
     * For each requested id not yet on screen, rebuilds the whole chat from id 0 up to that id and
     * publishes it. Earlier messages are therefore refreshed with the current answers, and a
     * typing indicator is appended until the last requested id is shown.
     */
    private suspend fun setMessage(list: List<Int>) {
        // A new batch of messages cancels any debug tap sequence in progress.
        debugSkipPressed.update { 0 }
        // Analytics step reached by the last requested message
        when (list.lastOrNull()) {
            5 -> sendChatEvent("step2-main-goal")
            8 -> sendChatEvent("step3-focus-on")
            12 -> sendChatEvent("step4-familiar-with-stretching")
            14 -> sendChatEvent("step5-flexibility")
            18 -> sendChatEvent("step6-program-duration")
            21 -> sendChatEvent("step7-program-intensity")
            24 -> sendChatEvent("step8-daily-routine")
            27 -> sendChatEvent("step9-class-preferences")
            31 -> sendChatEvent("step10-pick-trainers")
            33 -> sendChatEvent("step11-fitness-pref")
            37 -> sendChatEvent("step12-sleep")
        }
        // Snapshot taken once, so only ids missing at the start are revealed. Example: with 0 to 5
        // shown and a request for 0 to 8, only 6, 7 and 8 are processed, each with a pause after
        // it.
        val messages = state.value.messages
        try {
            filter(list.filter {
                it !in messages.map { it.id }
            }).forEach { current ->
                val newList = mutableListOf<Message>()
                // Assumes every id from 0 to current exists in getAllMessagesList; first throws
                // otherwise, and the catch below takes over.
                for (it in 0..current) {
                    var item = getAllMessagesList().first { item -> item.id == it }
                    when (item) {
                        is Message.AnimatedTyping -> {}
                        is Message.AnswerVariants -> {
                            // Message 8 depends on the answer to message 5. For
                            // chat_message_anwser_1_3 it becomes three fixed selectable variants,
                            // enabled until answered. For any other or missing answer it becomes
                            // the variants from getSecondAnswerVariants, with any stored
                            // selection.
                            item = if (item.id == 8) {
                                val answer = answers[5]
                                if (answer == null || answer != R.string.chat_message_anwser_1_3) {
                                    item.copy(
                                        list = getSecondAnswerVariants(),
                                        selected = answers[item.id]
                                    )
                                } else {
                                    Message.SelectableVariants(
                                        listOf(
                                            R.string.chat_message_anwser_2_1_2_cooling_stretching,
                                            R.string.chat_message_anwser_2_1_2_intense_flexibility,
                                            R.string.chat_message_anwser_2_1_2_fusionallate_stretching,
                                        ),
                                        answers[item.id] == null,
                                        setOf(),
                                        item.id
                                    )
                                }
                            } else item.copy(
                                selected = answers[item.id]
                            )
                        }

                        is Message.DrumPicker -> item = item.copy(
                            isEnabled = answers[item.id] == null,
                            selected = answers[item.id]?.let { item.list[it] } ?: item.selected
                        )

                        is Message.Question -> when (item.id) {
                            // The wording of message 7 is picked by the answer to message 5: one
                            // of two right-side texts for answers 1_3 and 1_5, the left-side text
                            // otherwise.
                            7 -> {
                                val answer = answers[5]
                                val id = when (answer) {
                                    R.string.chat_message_anwser_1_3 -> R.string.chat_message_question_2_1_right_side
                                    R.string.chat_message_anwser_1_5 -> R.string.chat_message_question_2_1_right_side_2
                                    else -> R.string.chat_message_question_2_1_left_side
                                }
                                item =
                                    item.copy(res = id)
                            }
                            // Text comes from the goal (answer 5) and the focus (answer 8). Answer
                            // 8 must exist, or !! throws and the catch below handles it.
                            9 -> {
                                val goal = GoalsRes.getGoal(answers[5])
                                item = item.copy(
                                    res = getAfterFocusData(goal, answers[8]!!).message
                                )
                            }
                            // Message 36 receives the goal stored in QuizeStore when message 5 was
                            // answered.
                            36 -> item = item.copy(
                                argument = QuizeStore.goal
                            )
                        }

                        is Message.PhotoCover -> if (item.id == 10) {
                            // The cover image follows the same goal and focus lookup as message 9.
                            val goal = GoalsRes.getGoal(answers[5])
                            item = item.copy(
                                res = getAfterFocusData(goal, answers[8]!!).cover
                            )
                        }

                        is Message.SelectableVariants -> {}
                        is Message.Trainers -> {
                            // Unique trainers, ordered by their position in the largest group.
                            // Trainers missing from that group get index -1 and sort first. An
                            // empty trainers list yields an empty list without calling maxBy.
                            val itemsFlatten = trainers
                                .flatten()
                                .distinct()
                                .sortedBy {
                                    trainers
                                        .maxBy { item -> item.size }
                                        .indexOf(it)
                                }
                            // Selection comes from QuizeStore, not answers; the picker stays
                            // enabled until answer 31 exists.
                            item = item.copy(
                                variants = trainers,
                                list = itemsFlatten,
                                selected = QuizeStore.trainers?.toSet() ?: setOf(),
                                isEnabled = answers[item.id] == null
                            )
                        }
                        is Message.Durations -> {
                            // Unique durations in enum declaration order.
                            val itemsFlatten = durations
                                .flatten()
                                .distinct()
                                .sortedBy {
                                    it.ordinal
                                }
                            item = item.copy(
                                variants = durations,
                                list = itemsFlatten,
                                selected = QuizeStore.durations?.toSet() ?: setOf(),
                                isEnabled = answers[item.id] == null
                            )
                        }
                    }
                    newList.add(item)
                }
                // Example: a request for 0 to 5 publishes [0, typing], then [0, 1, typing], and so
                // on until [0..5] without the indicator.
                if (newList.lastOrNull()?.id != list.lastOrNull()) {
                    newList.add(Message.AnimatedTyping(1000))
                }
                // Replaces the message list rather than appending, so the refreshed earlier
                // messages take effect.
                _state.update {
                    it.copy(messages = filterEmpty(newList))
                }
                // Paces the reveal; the next id is built only after this pause.
                delay(delayMessage)
            }
        } catch (e: Exception) {
            // On any exception while building, shows the requested messages as defined in
            // getAllMessagesList, without answer-based content and without pacing.
            _state.update { value ->
                value.copy(
                    messages = filterEmpty(list.map { getAllMessagesList().first { item -> item.id == it } })
                )
            }
        }
    }

    /**
     * Walks the script in order and stops after the first interactive message (variants, picker,
     * durations, trainers) that has no entry in answers. Every message up to that point is then
     * revealed. An answer of -1 counts as answered, so skipped steps are passed over.
     */
    private suspend fun setLastMessagesWithNotAnswered() {
        val list = mutableListOf<Int>()
        for (it in getAllMessagesList()) {
            when (it) {
                is Message.AnswerVariants, is Message.DrumPicker, is Message.Durations, is Message.SelectableVariants, is Message.Trainers -> {
                    list.add(it.id)
                    if (!answers.keys.contains(it.id)) break
                }
                else -> list.add(it.id)
            }
        }
        setMessage(list)
    }

    /**
     * Most branches work in viewModelScope coroutines; DurationClick and TrainerClick update
     * answers and QuizeStore synchronously.
     */
    fun handleEvent(event: Event) {
        log("ChatOnBoardingViewModel.handleEvent(${event.javaClass.simpleName})")
        when (event) {
            is Event.Answer -> {
                // The first answer to a message wins; repeated taps on the same message are
                // ignored.
                if (answers[event.id] != null) return
                viewModelScope.launch {
                    answers[event.id] = event.answer
                    // Passes the whole map to QuizeStore after every answer.
                    QuizeStore.setAnswers(answers, null)
                    when (event.id) {
                        // The tag values are the resolved texts of the chosen string resources,
                        // not the resource ids.
                        5 -> OneSignalWrapper.addTag(
                            OneSignalTag.goals, stringExtractorUtil.getString(
                                event.answer
                            )
                        )
                        8 -> OneSignalWrapper.addTag(
                            OneSignalTag.sub_goals, stringExtractorUtil.getString(
                                event.answer
                            )
                        )
                        12 -> OneSignalWrapper.addTag(
                            OneSignalTag.experience, stringExtractorUtil.getString(
                                event.answer
                            )
                        )
                        14 -> OneSignalWrapper.addTag(
                            OneSignalTag.level, stringExtractorUtil.getString(
                                event.answer
                            )
                        )
                    }
                    if (event.id == 5) QuizeStore.goal = event.answer
                    // After the level answer, loads the duration groups and, when needed, the
                    // trainer groups. This runs in its own coroutine, so the
                    // setLastMessagesWithNotAnswered call below does not wait for it.
                    if (event.id == 14) {
                        viewModelScope.launch {
                            val programId = QuizeStore.getProgramId()
                            val programLevel = QuizeStore.programLevel
                            // Any failure here (no program with that id, a null programLevel)
                            // falls back to level 1.
                            val level = try {
                                programs.first { item ->
                                    item.id == programId
                                }.getIntLevel(programLevel!!)
                            } catch (e: Exception) { 1 }
                            // If the fetch fails, durations keeps its previous value, which is an
                            // empty list on first use.
                            runCatching {
                                durations = withContext(Dispatchers.Default) {
                                    helpMeRepository.getAvailableDurations(programId, level)
                                }
                                    .map { item ->
                                        item.map {
                                            Duration.lessonDurationFrom(it)
                                        }
                                    }
                            }
                            QuizeStore.durations = durations.flatten().distinct()
                            // With no duration choice to show, trainers are fetched right away for
                            // every available duration.
                            if (durations.size <= 1) answers[27] = -1
                            if (durations.size <= 1) {
                                runCatching {
                                    val durationsList = durations.flatten().distinct().map {
                                        it.minutes
                                    }.toSet()
                                    trainers = withContext(Dispatchers.Default) {
                                        helpMeRepository.getAvailableTrainers(
                                            programId,
                                            level,
                                            durationsList
                                        )
                                    }
                                }
                                QuizeStore.trainers = trainers.flatten().distinct()
                            }
                            // With more than one duration group, trainers may still be empty here,
                            // so 31 is set to -1. DurationContinue removes it again when its fetch
                            // returns more than one group.
                            if (trainers.size <= 1) answers[31] = -1
                        }
                    }
                    // The answer to message 37 opens the paywall and still reveals the following
                    // messages.
                    if (event.id == 37) _effect.emit(Effect.OpenAbTestPaywall)
                    setLastMessagesWithNotAnswered()
                }
            }
            Event.Policy -> viewModelScope.launch {
                sendTapButtonEvent("start-free-trial", "policy")
                _effect.emit(Effect.Policy)
            }
            Event.Terms -> viewModelScope.launch {
                sendTapButtonEvent("start-free-trial", "terms")
                _effect.emit(Effect.Terms)
            }
            Event.SkipSubscription -> {
                // Saves answers synchronously, before the skip effect is emitted.
                QuizeStore.setAnswers(answers, null)
                viewModelScope.launch {
                    _effect.emit(Effect.SkipSubscription)
                }
            }
            Event.Back -> viewModelScope.launch {
                _effect.emit(Effect.Back)
            }
            Event.OpenAbTestPaywall -> viewModelScope.launch {
                _effect.emit(Effect.OpenAbTestPaywall)
            }
            is Event.DurationClick -> {
                // Marks the durations step as answered so a rebuild shows the picker disabled; the
                // chosen value itself lives in QuizeStore.
                answers[27] = -1
                QuizeStore.changeDuration(event.duration)
            }
            Event.DurationContinue -> {
                answers[27] = -1
                viewModelScope.launch {
                    // Reloads trainers for the durations now selected in QuizeStore, using the
                    // same level fallback as the level answer.
                    val programId = QuizeStore.getProgramId()
                    val programLevel = QuizeStore.programLevel
                    val level = try {
                        programs.first { item ->
                            item.id == programId
                        }.getIntLevel(programLevel!!)
                    } catch (e: Exception) {
                        1
                    }
                    runCatching {
                        val durationsList = (QuizeStore.durations ?: listOf())
                            .map {
                                it.minutes
                            }.toSet()
                        trainers = withContext(Dispatchers.Default) { helpMeRepository.getAvailableTrainers(programId, level, durationsList) }
                    }
                    QuizeStore.trainers = trainers.flatten().distinct()
                    // Reopens the trainer step only when the new result offers more than one
                    // group.
                    if (trainers.size <= 1) answers[31] = -1 else answers.remove(31)
                    setLastMessagesWithNotAnswered()
                }
            }
            is Event.TrainerClick -> {
                // Same pattern as DurationClick, for the trainer picker.
                answers[31] = -1
                QuizeStore.changeTrainer(event.trainer)
            }
            Event.TrainerContinue -> {
                // Continuing counts as answering the trainer step, even if nothing was tapped.
                answers[31] = -1
                viewModelScope.launch {
                    setLastMessagesWithNotAnswered()
                }
            }
            // Each tap increments the counter and restarts a two-second timer that resets it to 0;
            // the sixth quick tap triggers the collector set up in init.
            Event.DebugSkipScreen -> {
                debugSkipPressed.update { it + 1 }
                jobDebugClick?.cancel()
                jobDebugClick = viewModelScope.launch {
                    delay(2_000)
                    debugSkipPressed.emit(0)
                }
            }
        }
    }

}
