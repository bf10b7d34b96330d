/*
 * Drives a class video player: while the video plays it counts watched seconds, derives calories
 * from the user's BMR and the lesson's MET, and reports progress to the event repository and
 * behavioural tracking. resume must run first, because it sets lesson, event and maxTime, and most
 * other paths read the lateinit lesson. A per-second ticker coroutine emits into sendWatch. The
 * collector of sendWatch creates the training event after a configured delay, posts realtime
 * progress every 300 seconds and fires the 40 percent milestone. onEnd sends the final record,
 * picks the after-class screen and stores the record offline when sending fails.
 */
package com.valbelia.stretchit.app.the_class

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.the_class.config_menu.ConfigMenuEvent
import com.valbelia.stretchit.app.the_class.config_menu.VideoPlayConfigState
import com.valbelia.stretchit.app.the_class.dataset.AfterClassAction
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.RemoteConfigKey
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.dto.GetEventRequest
import com.valbelia.stretchit.core_lib.dto.MakesEventDto
import com.valbelia.stretchit.core_lib.dto.MakesEventRecord
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.services.sync.OfflineSyncManager
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.BehavioralActionEvent
import com.valbelia.stretchit.utils.BehavioralActions
import com.valbelia.stretchit.utils.ClassSource
import com.valbelia.stretchit.utils.DateUtils
import com.valbelia.stretchit.utils.getInt
import com.valbelia.stretchit.utils.trackAdjustEvent
import java.util.Date
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class ClassViewModel(
    private val state: State,
    private val eventRepository: EventRepository,
    private val offlineSyncManager: OfflineSyncManager,
    val dataServicing: DataServicing,
    private val userProgramsRepository: UserProgramsRepository,
    private val trackEventsRepository: TrackEventsRepository,
) : ViewModel() {

    /**
     * Null until resume passes an event or the delayed creation in the sendWatch collector fills
     * it; when it is still null, requests send event id 0.
     */
    private var event: ScheduledEvent? = null
    private lateinit var lesson: Lesson
    /**
     * The ticker coroutine; it is cancelled and replaced on every isPlayingInput change.
     */
    private var job: Job? = null
    /**
     * Set when the create request launches and never cleared, so creation is attempted at most
     * once, even when that attempt fails.
     */
    private var eventCreateJob: Job? = null

    val speed = MutableStateFlow(1f)
    val isFlipped = MutableStateFlow(false)
    val playerVolume = MutableStateFlow(100)

    private val _configPlayerState = MutableStateFlow<VideoPlayConfigState>(VideoPlayConfigState.None)
    val configPlayerState = _configPlayerState.asStateFlow()

    internal val challenge = MutableStateFlow<Challenge?>(null)

    val currentPositionInput = MutableLiveData<Long>()
    private var lastCurrentPosition = 0L
    /**
     * Makes the 40 percent milestone fire at most once per view model.
     */
    private var isSent40Percent = false

    val isPlayingInput = MutableStateFlow(false)
    var playingTimeOutput: LiveData<Double>
    var videoSeekOutput = MutableLiveData<Int>()
    /**
     * Counts seconds of actual playing, not the video position, so seeking forward or back leaves
     * it unchanged.
     */
    var classSecondsOutput = 0
    /**
     * Calories already reported; each request sends only the difference, e.g. caloriesOutput 42
     * with lastSendCalories 30 sends 12.
     */
    private var lastSendCalories = 0
    private var caloriesOutput = 0
    var afterClassOutput = MutableSharedFlow<AfterClassAction>()
    private val sendWatch = MutableSharedFlow<Int>()

    private val stepIntervalSeconds = 15

    /**
     * Stays -1 until resume sets it to the lesson duration; nextStep clamps seeks to it.
     */
    private var maxTime = -1

    /**
     * Makes onEnd run its body only once.
     */
    private var isEndTriggered = false

    /**
     * The default throws, so a caller must assign this before invoking it.
     */
    var getContext: () -> Unit = { throw Exception("Not override method custom") }

    val errorState = MutableLiveData<Any?>()

    init {

        // Converts milliseconds to fractional seconds, e.g. 90500 becomes 90.5.
        playingTimeOutput = currentPositionInput.map {
            it.toDouble() / 1000
        }

        isPlayingInput.onEach { bool ->
            job?.cancel()
            if (bool) {
                // Ticks once a second while the video is playing
                job = viewModelScope.launch {
                    while (true) {
                        // The emit happens before the increment, so the collector sees the
                        // previous count, starting at 0.
                        sendWatch.emit(classSecondsOutput)
                        withContext(Dispatchers.Main) {
                            // The counter is changed on Main, where the seek and end handlers also
                            // read it.
                            classSecondsOutput++
                            if (state.user != null) {
                                // Calories are recomputed from the total seconds each tick rather
                                // than accumulated, so rounding never drifts.
                                caloriesOutput = calculateCalories(
                                    state.user!!.bmr,
                                    lesson.met,
                                    classSecondsOutput.toDouble()
                                ).roundToInt()
                            }
                        }
                        delay(1000)
                    }
                }
            } else {
                job = null
            }
        }.launchIn(viewModelScope)


        // The delay is read once, when the view model is built.
        val delayBeforeEvent =
            getInt(dataServicing.getEnvironment(), RemoteConfigKey.delay_before_creating_training_event)
        sendWatch.onEach {
            // An event is created only after the delay has passed, when resume gave none and no
            // attempt has launched yet. A failure is swallowed and leaves event null with no
            // retry.
            if (classSecondsOutput > delayBeforeEvent && event == null && eventCreateJob == null) {
                if (!lesson.isTutorial()) {
                    eventCreateJob = viewModelScope.launch(Dispatchers.IO) {
                        try {
                            event = eventRepository.getEventForMake(
                                lesson.id,
                                GetEventRequest(DateUtils.yyyyMMddTHHmmss.format(Date()))
                            ).data
                        } catch (ex: Throwable) {
                        }
                    }
                }
            }
            // Fires on emitted counts 300, 600 and so on; count 0 is skipped.
            if (classSecondsOutput % 300 == 0 && classSecondsOutput != 0) {
                viewModelScope.launch {
                    periodMakeClass()
                }
            }
            // Count 0 passes this check, so TrainingPlaying fires at the start too. The 40 percent
            // test runs only on minute marks, e.g. for a 600-second lesson 240 gives exactly 40
            // (not above) and 300 gives 50, so the milestone fires at 300.
            if (classSecondsOutput % 60 == 0) {
                BehavioralActionEvent(BehavioralActions.TrainingPlaying(lesson, classSecondsOutput))
                if (!isSent40Percent) {
                    if (classSecondsOutput.toDouble()/ lesson.fullDurationSeconds*100 > 40.0) {
                        isSent40Percent = true
                        send40progress()
                    }
                }
            }
        }.launchIn(viewModelScope)

        viewModelScope.launch(Dispatchers.IO) {
            try {
                trackEventsRepository.track("watch-class")
            } catch (ex: Throwable) {
            }
        }

    }

    /**
     * Returns null when there is no event or the lookup throws an Exception.
     */
    private fun getChallengeId(event: ScheduledEvent?): Int? {
        var id: Int? = null
        if (event != null) {
            try {
                id = userProgramsRepository.getByEventId(event.id)?.program?.id
            } catch (ex: Exception) {
            }
        }
        return id
    }

    /**
     * Finds the first user program whose events contain this event's id.
     */
    private fun getChallengeName(event: ScheduledEvent): String? {
        val challenge = userProgramsRepository.getAll().firstOrNull { program ->
            program.events.any { it.id == event.id }
        }
        return challenge?.program?.name
    }

    /**
     * Calories are snapshotted before the request so that lastSendCalories matches what was sent
     * even while the ticker keeps counting. On failure lastSendCalories is unchanged, so the next
     * send carries the missed amount as well.
     */
    private suspend fun periodMakeClass() {
        val now = DateUtils.yyyyMMddTHHmmss.format(Date())
        val sentCalories = caloriesOutput
        val req = MakesEventDto(
            now,
            sentCalories - lastSendCalories,
            false,
            event?.id?:0,
            watched_seconds = classSecondsOutput,
        )
        // Tutorials never report progress; the request built above is discarded.
        if (lesson.isTutorial()) {
            return
        }
        try {
            eventRepository.makesRealtime(lesson.id, req).data
            lastSendCalories = sentCalories
        } catch (ex: Throwable) {
        }
    }

    private fun send40progress() {
        // The challenge id lookup runs before the tracking calls, which then run on Main.
        viewModelScope.launch {
            val challengeId = getChallengeId(event)
            // is_individual true maps to on-demand, false maps to community, and no challenge maps
            // to a single class.
            val source = when (challenge.value?.is_individual) {
                true -> ClassSource.challenge_on_demand
                false -> ClassSource.challenge_community
                else -> ClassSource.single_class
            }
            withContext(Dispatchers.Main) {
                BehavioralActionEvent(
                    BehavioralActions.TrainingProgress40(
                        lesson,
                        classSecondsOutput,
                        source,
                        challengeId
                    )
                )
                // Adjust failures are swallowed so that the milestone tracking above still stands.
                try {
                    trackAdjustEvent(
                        "training_completed_40",
                        mapOf(
                            "training_source" to source.name,
                            "challenge" to challengeId
                        )
                    )
                } catch (ex: Throwable) {

                }
            }
        }
    }

    fun configPlayerEvent(event: ConfigMenuEvent) {
        // ShowMenu and ClickBack rebuild the top menu from the current values. Select events store
        // the new value and stay in that submenu. Click events open the submenu with the stored
        // value.
        when (event) {
            ConfigMenuEvent.ShowMenu,
            ConfigMenuEvent.ClickBack -> {
                val newState =
                    VideoPlayConfigState.Menu(isFlipped.value, speed.value, playerVolume.value)
                _configPlayerState.update { newState }
            }

            ConfigMenuEvent.CloseMenu -> {
                _configPlayerState.update { VideoPlayConfigState.None }
            }

            is ConfigMenuEvent.SelectSpeed -> {
                speed.update { event.speed }
                _configPlayerState.update { VideoPlayConfigState.SpeedMenu(event.speed) }
            }

            is ConfigMenuEvent.SelectFlip -> {
                isFlipped.update { event.isFlip }
                _configPlayerState.update { VideoPlayConfigState.FlipMenu(event.isFlip) }
            }
            ConfigMenuEvent.ClickSpeed -> {
                _configPlayerState.update { VideoPlayConfigState.SpeedMenu(speed.value) }
            }

            ConfigMenuEvent.ClickFlip -> {
                _configPlayerState.update { VideoPlayConfigState.FlipMenu(isFlipped.value) }
            }

            is ConfigMenuEvent.SelectVolume -> {
                playerVolume.update { event.volume }
                _configPlayerState.update { VideoPlayConfigState.VolumeMenu(event.volume) }
            }
            ConfigMenuEvent.ClickVolume -> {
                _configPlayerState.update { VideoPlayConfigState.VolumeMenu(playerVolume.value) }
            }
        }
    }

    /**
     * Returns whole seconds truncated from the last position, or 0 when none has been posted.
     */
    fun currentPosition(): Long = (currentPositionInput.value?: 0L) / 1000

    fun getCalories(): Double {
        // Returns -1.0 when there is no user or the user lacks BMR data. The ticker only checks
        // for a user.
        return state.user?.let {
            if (it.isEmptyForBmr()) return@let -1.0
            return calculateCalories(it.bmr, lesson.met, classSecondsOutput.toDouble())
        } ?: -1.0
    }

    // BMR is a daily value: scale it to an hourly rate by the MET and the elapsed hours
    private fun calculateCalories(bmr: Double, met: Double, timeSeconds: Double): Double {
        // Example: bmr 1680, met 4 and 1800 seconds give 0.5 × (70 × 4) = 140.
        return timeSeconds / 3600.0 * (bmr / 24 * met)
    }

    fun getChallenge(event: ScheduledEvent?): ClassSource {
        // Matches a program by the name found for the event; with no match, or a null event, the
        // source is a single class.
        val wrapper = userProgramsRepository.getAll().firstOrNull {
            it.program.name == event?.let { e -> getChallengeName(e) }
        }
        return if (wrapper != null) {
            if (wrapper.program.is_individual) {
                ClassSource.challenge_on_demand
            } else {
                ClassSource.challenge_community
            }
        } else ClassSource.single_class
    }

    val watched: Int
    get() {
        return classSecondsOutput
    }

    val isBlockScreenCapture: Boolean
    get() {
        // Capture is blocked unless the user exists and has screenshare set to true.
        return !(state.user?.screenshare == true)
    }

    fun nextStep() {
        BehavioralActionEvent(BehavioralActions.PlayerState("forward", classSecondsOutput))
        // Example: position 590 and maxTime 600 seek to 600, not 605.
        seekTo(min(currentPosition().toInt() + stepIntervalSeconds, maxTime))
    }

    fun seekTo(seconds: Int) {
        // Setting both outputs lets currentPosition reflect the seek before the player reports
        // back.
        videoSeekOutput.value = seconds
        currentPositionInput.value = seconds * 1000L
    }

    fun prevStep() {
        BehavioralActionEvent(BehavioralActions.PlayerState("backward", classSecondsOutput))
        // Clamped at 0, e.g. position 10 seeks to 0.
        seekTo(max(currentPosition().toInt() - stepIntervalSeconds, 0))
    }

    fun toggleConfigDialogShow() {
        if (configPlayerState.value is VideoPlayConfigState.None) {
            configPlayerEvent(ConfigMenuEvent.ShowMenu)
        } else {
            configPlayerEvent(ConfigMenuEvent.CloseMenu)
        }
    }

    override fun onCleared() {
        try {
            // The last position is saved only here, and any failure is ignored.
            lastCurrentPosition = currentPosition()
        } catch (ex: Throwable) {
        }
        super.onCleared()
    }

    fun onEnd(close: () -> Unit) {
        if (isEndTriggered) return
        isEndTriggered = true
        // addTraining runs before the tutorial check, so tutorials count as well.
        dataServicing.addTraining()

        // Percent watched, truncated, e.g. 450 of 600 seconds gives 75.
        val completed = (classSecondsOutput.toDouble() / lesson.fullDurationSeconds * 100).toInt()
        val source = when (challenge.value?.is_individual) {
            true -> ClassSource.challenge_on_demand
            false -> ClassSource.challenge_community
            else -> ClassSource.single_class
        }
        viewModelScope.launch {
            val challengeId = getChallengeId(event)
            withContext(Dispatchers.Main) {
                BehavioralActionEvent(
                    BehavioralActions.TrainingCompleted(
                        lesson,
                        completed,
                        source,
                        challengeId
                    )
                )
                trackAdjustEvent(
                    "training_completed",
                    mapOf(
                        "training_source" to source.name,
                        "challenge" to challengeId
                    )
                )
            }
        }

        // Tutorials close through afterClassOutput instead of the close callback, and send no
        // record.
        if (lesson.isTutorial()) {
            viewModelScope.launch {
                afterClassOutput.emit(AfterClassAction.Close)
            }
            return
        }

        val req = MakesEventDto(
            DateUtils.yyyyMMddTHHmmss.format(Date()),
            caloriesOutput - lastSendCalories,
            true,
            event?.id?:0,
            watched_seconds = classSecondsOutput,
        )
        val delayBeforeEvent =
            getInt(dataServicing.getEnvironment(), RemoteConfigKey.delay_before_creating_training_event)
        viewModelScope.launch(Dispatchers.IO) {
            // Watches shorter than the creation delay close without sending anything.
            if (req.watched_seconds < delayBeforeEvent) {
                // close is invoked on the IO dispatcher here and in the failure path.
                close()
                return@launch
            }
            kotlin.runCatching {
                eventRepository.makesRealtime(lesson.id, req).data
            }
                .onSuccess { resp ->
                    if (resp.event.need_photo == true) {
                        afterClassOutput.emit(AfterClassAction.Photo(resp))
                    } else if (resp.is_challenge_fully_done) {
                        afterClassOutput.emit(AfterClassAction.ChallengeComplete(resp))
                    } else {
                        afterClassOutput.emit(AfterClassAction.Feedback(resp))
                    }
                }
                .onFailure { ex ->
                    if (ex.message?.contains("Lesson not finished") == true) {
                        close()
                        return@launch
                    }
                    // Keep the watch locally so it can be synced later
                    try {
                        // If saving throws, close is not called.
                        val record = MakesEventRecord(req, lesson.id)
                        offlineSyncManager.saveOfflineWatch(record)
                        close()
                    } catch (ex: Throwable) {

                    }
                }
        }
    }

    /**
     * Stores the lesson and event, then resolves the challenge only when it is unknown and an
     * event was given. It first looks for a local program by name; otherwise it fetches by event
     * id on IO, and a failure leaves challenge null.
     */
    fun resume(lesson: Lesson, event: ScheduledEvent?) {
        this.lesson = lesson
        this.event = event
        maxTime = lesson.fullDurationSeconds
        when {
            this.challenge.value == null && event != null -> {
                val challenge =
                    userProgramsRepository.getAll().find { it.program.name == getChallengeName(event) }
                if (challenge != null) {
                    this.challenge.value = challenge.program
                    return
                } else {
                    viewModelScope.launch(Dispatchers.IO) {
                        kotlin.runCatching {
                            userProgramsRepository.getByEventId(event.id)?.program
                        }
                            .onSuccess {
                                // A null result is emitted too, leaving challenge null.
                                this@ClassViewModel.challenge.emit(it)
                            }
                    }
                }
            }
        }
    }
}
