package com.valbelia.stretchit.app.home

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.valbelia.stretchit.app.app_help.isNetworkAvailable
import com.valbelia.stretchit.app.home.dataset.BannerState
import com.valbelia.stretchit.app.home.dataset.HomeContract
import com.valbelia.stretchit.app.lessons.dataset.LessonCellData
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.dto.BannerDto
import com.valbelia.stretchit.core_lib.dto.HomeCache
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.services.sync.OfflineSyncManager
import com.valbelia.stretchit.services.utils.DataServicing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeScreenViewModel(
    private val applicationContext: Context,
    private val gson: Gson,
    private val dataServicing: DataServicing,
    private val offlineSyncManager: OfflineSyncManager,
    private val userProgramsRepository: UserProgramsRepository,
) : MviViewModel<HomeContract.State, HomeContract.Event, HomeContract.Effect>() {

    companion object {
        /**
         * Shared by every instance, since it lives in the companion object.
         */
        var isNeedShowRateDialog = false
    }

    private fun resume() {
        if (isNetworkAvailable(applicationContext)) {
            Z3.a.r().a().k { task -> onTaskComplete(task) }
            viewModelScope.launch(Dispatchers.IO) {
                _state.update { current ->
                    current.copy(
                        loading = false,
                        logged = appState.isLogged(),
                        hasActiveAccess = appState.isHasActiveAccess(),
                        joinedChallenges = userProgramsRepository.getAll(),
                        newClasses = current.newClasses.map { it.lesson.toWrapper() },
                        lessons = loadDownloadLessons()
                            .map { LessonCellData(it, true, appState.isHasActiveAccess()) },
                        maintenance = getMaintenance(),
                    )
                }
            }

            viewModelScope.launch {
                val map = listOf(
                    async { loadBanner() },
                    async { loadSchedule() },
                    async { loadChallenges() },
                    async { loadUpdate() },
                    async { loadNewClasses() },
                    async { loadUsefulAdvice() },
                ).awaitAll()
                // Results are indexed in the order of the async calls above
                val update = map[3] as? Lesson
                // Each cast needs a List at that index, or it throws. filterIsInstance drops
                // elements of any other type, so a null-free empty list gives an empty section.
                val newClasses = (map[4] as List<*>).filterIsInstance<Lesson>()
                val usefulAdvices = (map[5] as List<*>).filterIsInstance<Lesson>()
                // A missing banner becomes null here and then BannerState.Empty in the state.
                val banner = map[0] as? BannerDto
                val joinedChallenges = (map[2] as List<*>).filterIsInstance<JoinedChallengeWrapper>()
                val schedules = (map[1] as List<*>).filterIsInstance<ScheduledEvent>()

                val cache = HomeCache(
                    update?.id,
                    usefulAdvices.map { it.id },
                    newClasses.map { it.id },
                    banner?.let { gson.toJson(it) },
                    schedules.map { gson.toJson(it) }.toSet(),
                    joinedChallenges
                )
                // Schedules are stored as a set of JSON strings, so identical events serialize
                // once.
                dataServicing.saveHomeCache(cache)

                // This update and the one on the IO dispatcher both set loading to false and
                // lessons, so whichever finishes last wins for those fields.
                _state.update { current ->
                    current.copy(
                        loading = false,
                        update = update,
                        bannerState = banner?.toBannerState() ?: BannerState.Empty,
                        newClasses = newClasses.map { it.toWrapper() },
                        usefulAdvices = usefulAdvices.map { it.toWrapper() },
                        schedules = schedules,
                        joinedChallenges = joinedChallenges,
                        hasActiveAccess = appState.isHasActiveAccess(),
                        lessons = loadDownloadLessons()
                            .map { LessonCellData(it, true, appState.isHasActiveAccess()) },
                    )
                }
            }

            updateInvites()

            viewModelScope.launch(Dispatchers.IO) {
                // Sync failures are swallowed so they do not reach the scope.
                runCatching {
                    offlineSyncManager.syncWatchVideo()
                }
            }

            viewModelScope.launch {
                delay(300)
                // The hash is copied and cleared before loading, so a later resume does not
                // process the same invite twice. When the user is not logged in, the hash stays
                // set and is checked again next time.
                if (State.inviteHash != null && isLogged()) {
                    val invHash = State.inviteHash!!
                    State.inviteHash = null
                    log("hash invite: $invHash")
                    viewModelScope.launch(Dispatchers.IO) {
                        loadInviteHash(invHash)
                    }
                } else if (State.inviteHash != null && !isLogged()) {
                    viewModelScope.launch {
                        loadInviteLogin()
                    }

                }
            }
        }
        // Runs whether or not the network is available. The popup is marked as shown only when the
        // tooltip is actually shown, so until "TABS_WAS_CLOSED" is set this check repeats on every
        // resume.
        if (!dataServicing.isScreenLocalShowed("help_me_feature_popup1")) {
            val closed = dataServicing.isScreenLocalShowed("TABS_WAS_CLOSED")
            if (closed) {
                dataServicing.showLocalScreen("help_me_feature_popup1")
                _state.update {
                    it.copy(
                        showHelpTooltip = true
                    )
                }
            }
        }
    }

}
