/*
 * Drives a lesson detail screen: event() turns UI events into updates of a LessonContract.State
 * flow and one-shot effects, and the lesson's single video file is cached offline through a lazily
 * created DownloadManagerUtil. Construction logs a screen view, may queue a calorie-tracking
 * dialog, and loads the related event when only its id was passed. Each Resumed event refreshes
 * the lesson, recomputes cache and access flags and attaches loadListener, which maps download
 * percentages to cacheState and sends progress analytics. Repository and use-case calls run on
 * Dispatchers.IO inside runCatching; only a failed like toggle becomes a ShowError effect.
 */
package com.valbelia.stretchit.app.lesson

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.DownloadManagerUtil
import com.valbelia.stretchit.app.ComposeUtils
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.services.usecases.FavoritesUseCase
import com.valbelia.stretchit.services.usecases.LessonsUseCase
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.BehavioralActionEvent
import com.valbelia.stretchit.utils.BehavioralActions
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LessonViewModel(
    startLessonInfo: Lesson,
    ourEvent: EventParameter?,
    private val context: Context,
    private val appState: State,
    private val dataServicing: DataServicing,
    private val eventRepository: EventRepository,
    private val favoritesUseCase: FavoritesUseCase,
    private val lessonsUseCase: LessonsUseCase,
    private val trackEventsRepository: TrackEventsRepository,
    private val userProgramsRepository: UserProgramsRepository
) :
    MviViewModel<LessonContract.State, LessonContract.Event, LessonContract.Effect>() {

    /**
     * Created on the first getLoadUtil call that finds a file URL, then reused until onCleared
     * drops it.
     */
    private var _loadUtil: DownloadManagerUtil? = null
    /**
     * Raw percent at which progress analytics were last sent; it is compared by bucket in
     * getNeedPercentSend and reset to 0 when a download is cancelled.
     */
    private var lastPercent = 0

    init {
        sendViewScreenEvent(startLessonInfo.name + "-details")

        appState.user?.let {
            // The dialog is queued only when a user exists, isEmptyForBmr is true and
            // TRACK_CALORIES_SCREEN is not marked shown; the brace-less if governs just the
            // launch.
            if(it.isEmptyForBmr()){
                if(!dataServicing.isScreenShowed("TRACK_CALORIES_SCREEN"))
                viewModelScope.launch {
                    _effect.emit(LessonContract.Effect.ShowTrackCaloriesDialog)
                }
            }
        }

        // With only an id, the initial state has event null; it stays null if the fetch fails.
        if (ourEvent is EventParameter.EventId) {
            viewModelScope.launch(Dispatchers.IO) {
                kotlin.runCatching {
                    eventRepository.getEvent(ourEvent.eventId).data
                }.onSuccess { event ->
                    _state.update { it.copy(event = event) }
                }
            }
        }
    }

    /**
     * event is filled at once only for EventParameter.Event; isCanOpen is true with active access
     * or a lesson marked available.
     */
    override val _state = MutableStateFlow(
        LessonContract.State(
            lesson = startLessonInfo,
            cacheState = CacheLessonState.None,
            isLoading = false,
            event = (ourEvent as? EventParameter.Event)?.event,
            isLogged = appState.isLogged(),
            isCanOpen = appState.isHasActiveAccess() || startLessonInfo.isAvailable
        )
    )

    /**
     * Reads the lesson from current state, so a lesson replaced in onResumed is taken into
     * account.
     */
    fun isCanOpen() = appState.isHasActiveAccess() || state.value.lesson.isAvailable
    fun isNeedWeb() = appState.isNeedWebUpdate()


    private fun cancelCurrentDownloading() {
        lastPercent = 0
        // remove is wrapped so a failure there still lets cancel run and the state fall back to
        // None.
        kotlin.runCatching { getLoadUtil()?.remove() }
        getLoadUtil()?.cancel()
        _state.update { it.copy(cacheState = CacheLessonState.None) }
    }

    private fun changeLike() {
        viewModelScope.launch (Dispatchers.IO){
            // Only isFavorite is taken from the response and merged into the lesson held in state
            // when the result arrives.
            kotlin.runCatching { favoritesUseCase.changeLike(state.value.lesson).data }
                .onSuccess { lesson ->
                    _state.update { it.copy(
                        lesson = state.value.lesson.copy(isFavorite = lesson.isFavorite),
                    ) }
                }
                .onFailure {
                    _effect.emit(LessonContract.Effect.ShowError(it))
                }
        }
    }

    /**
     * Synchronized because it is reached from the main thread and from IO coroutines in onResumed,
     * so two threads cannot each build a helper.
     */
    @Synchronized
    private fun getLoadUtil(): DownloadManagerUtil? {
        if (_loadUtil == null) {
            // With no single-file URL nothing is cached, so a later call tries again.
            if (state.value.lesson.url_single_file == null) return null
            _loadUtil = DownloadManagerUtil(context, state.value.lesson.url_single_file!!)
        }
        return _loadUtil
    }

    /**
     * Yields a bucket only when it is not Load0 and differs from the bucket of the last sent
     * percent, so repeated reports within one bucket produce a single event.
     */
    private fun getNeedPercentSend(newPercent: Int): PercentLoad? {
        val current = PercentLoad.getFromInt(newPercent)
        val last = PercentLoad.getFromInt(lastPercent)
        return if (current == PercentLoad.Load0) null
        else if (current == last) null
        else current
    }

    /**
     * -1 clears the cache state, 0 starts it, 100 marks it saved, and any other value is progress.
     */
    private fun loadListener(newPercent: Int) {
        val cacheState = when (newPercent) {
            -1 -> CacheLessonState.None
            0 -> CacheLessonState.Downloading(0)
            100 -> {
                val event = state.value.event
                // A non-null wrapper marks the lesson as being downloaded as part of a user
                // program.
                val wrapper = if(event != null)
                    userProgramsRepository.getByEventId(event.id)
                else
                    null
                BehavioralActionEvent(
                    BehavioralActions.TrainingDownloaded(state.value.lesson,wrapper != null)
                )

                // The local flag is set before the effect is emitted, so later completions in this
                // install skip the free-space dialog.
                if(!dataServicing.isScreenShowed("DOWNLOADED_SCREEN") &&
                    !dataServicing.isScreenLocalShowed("DOWNLOADED_SCREEN")
                ){
                    dataServicing.showLocalScreen("DOWNLOADED_SCREEN")
                    viewModelScope.launch {
                        _effect.emit(LessonContract.Effect.ShowFreeSpaceDialog)
                    }
                }

                CacheLessonState.Saved
            }
            else -> {
                val sendPercent = getNeedPercentSend(newPercent)

                if(sendPercent != null){
                    // Updated only when an event is sent, so the next comparison is against the
                    // last reported bucket, not the last raw percent.
                    lastPercent = newPercent

                    val event = state.value.event
                    val wrapper = if(event != null)
                        userProgramsRepository.getByEventId(event.id)
                    else
                        null

                    BehavioralActionEvent(
                        BehavioralActions.TrainingPercent(
                            state.value.lesson, sendPercent.toInt(),wrapper != null)
                    )
                }

                CacheLessonState.Downloading(newPercent)
            }
        }
        _state.update { it.copy(cacheState = cacheState) }
    }

    private fun onResumed(){
        kotlin.runCatching {
            val lessonInfo = state.value.lesson
            // A lesson without a 720p link is fetched again and replaces the one in state on
            // success.
            if (lessonInfo.get720QualityLink() == null) {
                viewModelScope.launch(Dispatchers.IO) {
                    val lesson = kotlin.runCatching { lessonsUseCase.lesson(lessonInfo.id).data }
                    lesson.onSuccess { l ->
                        _state.update { it.copy(lesson = l) }
                    }
                }
            }
            viewModelScope.launch(Dispatchers.IO) {
                val loadUtil = getLoadUtil()
                val cacheState = when {
                    // An active download shows 0% until the listener reports a real percentage.
                    loadUtil?.isDownloading() == true -> CacheLessonState.Downloading(0)
                    getLoadUtil()?.isDownloaded() == true -> CacheLessonState.Saved
                    else -> CacheLessonState.None
                }
                _state.update {
                    it.copy(
                        cacheState = cacheState,
                        isLogged = appState.isLogged(),
                        isCanOpen = isCanOpen(),
                    )
                }
            }
            // Attached on every resume so the progress of a download already running is picked up
            // again.
            getLoadUtil()?.addLoadListener(viewModelScope, this::loadListener)
        }
    }

    override fun onCleared() {
        // Only the reference is dropped; a download in progress is not cancelled here.
        _loadUtil = null
    }

    private fun openLessonEffect(){
        viewModelScope.launch(Dispatchers.IO) {
            // Read on IO before the OpenLesson effect, which also carries login, access and
            // web-update flags taken at emit time.
            val needTrack = dataServicing.getHideBeforeClass()
            _effect.emit(LessonContract.Effect.OpenLesson(
                state.value.lesson,state.value.event,appState.isLogged(),
                isCanOpen(),needTrack,isNeedWeb()
            ))
        }
    }

    override fun event(event: LessonContract.Event) {
        when(event){
            LessonContract.Event.Back -> {
                viewModelScope.launch {
                    _effect.emit(LessonContract.Effect.Close)
                }
            }
            LessonContract.Event.CacheButtonClicked -> {
                // The cache button acts as a three-way toggle: cancel while downloading, start
                // when nothing is cached, open once saved.
                when(state.value.cacheState){
                    is CacheLessonState.Downloading -> {
                        cancelCurrentDownloading()
                    }
                    CacheLessonState.None -> {
                        ComposeUtils.sendTapEvent(state.value.lesson.name,"-details","start download")
                        val loadUtil = getLoadUtil()
                        loadUtil?.initLoading(viewModelScope, this::loadListener)
                    }
                    CacheLessonState.Saved -> {
                        openLessonEffect()
                    }
                }
            }
            LessonContract.Event.ChangeLike -> {
                changeLike()
            }
            LessonContract.Event.OpenClass -> {
                openLessonEffect()
            }
            LessonContract.Event.PlayButtonClicked -> {

                // Tracking is fire-and-forget; its failures are ignored and do not hold up opening
                // the lesson.
                viewModelScope.launch(Dispatchers.IO) {
                    kotlin.runCatching {
                        trackEventsRepository.track("start-training")
                    }
                }

                ComposeUtils.sendTapEvent(state.value.lesson.name,"-details","start-class")
                openLessonEffect()
            }
            LessonContract.Event.Resumed -> {
                onResumed()
            }
        }
    }

}
