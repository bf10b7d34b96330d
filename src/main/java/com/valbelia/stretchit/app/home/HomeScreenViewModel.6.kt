package com.valbelia.stretchit.app.home

import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.home.dataset.BannerState
import com.valbelia.stretchit.app.home.dataset.HomeContract
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.OpenLessonData
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.CrashLoggerRepository
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.utils.BehavioralActionEvent
import com.valbelia.stretchit.utils.BehavioralActions
import com.valbelia.stretchit.utils.DeepLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class HomeScreenViewModel(
    private val cacheRepository: CacheRepository,
    private val crashLoggerRepository: CrashLoggerRepository,
    private val trackEventsRepository: TrackEventsRepository
) : MviViewModel<HomeContract.State, HomeContract.Event, HomeContract.Effect>() {

    override fun event(event: HomeContract.Event) {
        log("HomeScreenViewModel.event(${event.javaClass.simpleName}})")
        when (event) {
            HomeContract.Event.ChangeLikeDailyLesson -> {
                // With no daily lesson in the current state, the event is ignored.
                val lesson = state.value.dailyLesson ?: return
                changeLesson(lesson)
            }

            is HomeContract.Event.OpenLesson -> {
                openLessonIfExist(event.lesson.id)
            }

            HomeContract.Event.StartTraining -> {
                viewModelScope.launch {
                    _effect.emit(HomeContract.Effect.StartTraining)
                }
            }

            HomeContract.Event.OnResume -> resume()
            is HomeContract.Event.OpenLink -> {
                // Link clicks are acted on only while the banner is a photo banner; in any other
                // banner state the event does nothing.
                if (state.value.bannerState is BannerState.PhotoBanner) {
                    // The HomeFragment flag vetoes the click before anything is recorded or
                    // opened.
                    if (HomeFragment.IS_NOT_CLICKABLE_BANNER) return
                    // Any exception while building the behavioral event is swallowed, so it never
                    // blocks opening the link.
                    runCatching {
                        val action = BehavioralActions.OpenLink(true, event.link.toString())
                        BehavioralActionEvent(action)
                    }
                    val link = DeepLink.parse(event.link.toString())
                    // A competition invite that carries an id is handled in the app. Any other
                    // link, including an invite without an id, goes to the view as OpenLink.
                    if (link is DeepLink.InviteCompetition && link.competitionId != null) {
                        inviteShow(link.competitionId)
                    } else {
                        viewModelScope.launch {
                            _effect.emit(HomeContract.Effect.OpenLink(event.link))
                        }
                    }
                }
            }

            is HomeContract.Event.DeleteEvent -> {
                viewModelScope.launch {
                    _effect.emit(HomeContract.Effect.ConfirmEventRemove(event.wrapper))
                }
            }

            is HomeContract.Event.EventSelected -> {
                if (!event.wrapper.event.completed) {
                    if (event.wrapper.event.isRestStub) {
                        viewModelScope.launch {
                            _effect.emit(HomeContract.Effect.ShowRestDay)
                        }
                    } else {
                        openEvent(event.wrapper.event)
                    }
                } else {
                    // Completed events reopen their lesson from the cache. If the lesson is
                    // missing, the !! throws inside runCatching and no effect is emitted.
                    viewModelScope.launch(Dispatchers.IO) {
                        runCatching {
                            val lesson = cacheRepository.get(event.wrapper.event.lessonId)!!
                            _effect.emit(HomeContract.Effect.OpenLesson(OpenLessonData(lesson, null)))
                        }
                    }
                }
            }

            HomeContract.Event.OpenAllFavorites -> {
                viewModelScope.launch {
                    // Tracking runs first in the same coroutine, so the effect waits for it. A
                    // tracking failure is swallowed and the effect is still emitted.
                    runCatching {
                        trackEventsRepository.track("open-all-favorites")
                    }
                    _effect.emit(HomeContract.Effect.OpenAllFavorites)
                }
            }

            is HomeContract.Event.ShowWinners -> showWinners(event.id)
            HomeContract.Event.OpenAllNewClasses -> {
                // Tracking is launched apart from navigation, so a slow or failing track call
                // never delays the effect.
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        trackEventsRepository.track("open-all-new-classes")
                    }
                }
                viewModelScope.launch {
                    // newClasses is read when this coroutine runs, not when the event arrives.
                    val lessons = state.value.newClasses.map { it.lesson }
                    _effect.emit(HomeContract.Effect.OpenAllNewClasses(lessons))
                }
            }

            is HomeContract.Event.StartSchedule -> {
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        trackEventsRepository.track("add-class-to-schedule")
                    }
                }
                viewModelScope.launch {
                    _effect.emit(HomeContract.Effect.Schedule(event.lesson))
                }
            }

            is HomeContract.Event.OpenProgram -> {
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        trackEventsRepository.track("click-program-details")
                    }
                }
                viewModelScope.launch(Dispatchers.IO) {
                    // A joined program takes precedence. Only when none matches is the cached
                    // challenge looked up, and a null result opens nothing.
                    val wrapper = state.value.joinedPrograms.find {
                        it.program.id == event.programId
                    }
                    if (wrapper != null) {
                        _effect.emit(HomeContract.Effect.OpenJoinedProgram(wrapper))
                        return@launch
                    }
                    runCatching {
                        val challenge = cacheRepository.getChallenge(event.programId) ?: return@launch
                        _effect.emit(HomeContract.Effect.OpenProgram(challenge))
                    }
                }
            }

            is HomeContract.Event.DeleteEventConfirmed -> {
                deleteScheduledEvent(event.wrapper.event)
            }

            is HomeContract.Event.EventScheduled -> {
                // The new event is appended and the list is re-sorted by start_time. No duplicate
                // check is made.
                _state.update { it.copy(events = (it.events + event.event).sortedBy { it.start_time }) }
            }

            HomeContract.Event.OpenAllDownloaded -> {
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        trackEventsRepository.track("open-all-downloaded")
                    }
                }
                viewModelScope.launch {
                    _effect.emit(HomeContract.Effect.OpenAllDownloaded)
                }
            }

            HomeContract.Event.OpenDaily -> {
                viewModelScope.launch {
                    runCatching {
                        // This waits up to 10 000 ms for fresh state. A timeout or any error is
                        // caught by runCatching, so nothing opens.
                        val state = withTimeout(10_000) { updatedStateForDaily() }
                        val lesson = state.dailyLesson ?: return@launch
                        _effect.emit(HomeContract.Effect.OpenLesson(OpenLessonData(lesson, null)))
                    }
                }
            }

            HomeContract.Event.OpenMyClass -> {
                viewModelScope.launch {
                    runCatching {
                        val state = withTimeout(10_000) { updatedStateForOpenClass() }
                        // Only zero or one joined program leads to an action; with two or more,
                        // nothing opens.
                        when (state.joinedPrograms.size) {
                            0 -> {
                                if (state.events.isNotEmpty()) {
                                    // With no joined programs, the scheduled event with the
                                    // earliest start_time opens.
                                    val event = state.events.minBy { it.start_time }
                                    openEvent(event)
                                }
                            }

                            1 -> {
                                // This opens the uncompleted event with the lowest challenge_day,
                                // and a null day counts as 0. If every event is completed, minBy
                                // throws on the empty list, runCatching catches it, and nothing
                                // opens.
                                state.joinedPrograms.firstOrNull()?.events
                                    ?.filter { !it.completed }
                                    ?.minBy { it.challenge_day ?: 0 }
                                    ?.let { event ->
                                        openEvent(event)
                                    }
                            }
                        }
                    }
                }
            }

            is HomeContract.Event.SendError -> {
                crashLoggerRepository.sendError(event.error)
            }

            HomeContract.Event.CloseNewProgramsPopup -> {
                // The flag is cleared in state first, so the popup is hidden before the close
                // effect is handled.
                _state.update {
                    it.copy(showNewProgramsPopup = false)
                }
                viewModelScope.launch {
                    closeNewProgramsPopupEffect()
                }
            }

            HomeContract.Event.BannerClicked -> {
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        trackEventsRepository.track("banner-click")
                    }
                }
            }

            HomeContract.Event.OpenDailyLesson -> {
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        trackEventsRepository.track("open-daily-class")
                    }
                }
            }

            HomeContract.Event.OpenScheduledClass -> {
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        trackEventsRepository.track("open-planned-class")
                    }
                }
            }

            HomeContract.Event.RemoveScheduledClass -> {
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        trackEventsRepository.track("remove-class-from-schedule")
                    }
                }
            }

            HomeContract.Event.OpenProgramClass -> {
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        trackEventsRepository.track("open-program-class")
                    }
                }
            }

            is HomeContract.Event.OpenClassWithEventName -> {
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        trackEventsRepository.track(event.name)
                    }
                }
            }
        }
    }

    companion object {
        
        /**
         * Held in the companion, so the value is shared by every instance for the life of the
         * process and survives view model recreation.
         */
        private var isNeedShowRateDialog = false
        fun isNeedShowRateDialog() = isNeedShowRateDialog
        fun setNeedShowRateDialog(isNeed: Boolean) {
            isNeedShowRateDialog = isNeed
        }
    }
}
