/*
 * Backs a friend's profile screen. It loads the friend's history, achievements, competitions and
 * info in parallel, and publishes them through LiveData and StateFlow fields. It separately
 * fetches per-period statistics, which are then formatted for whichever period is selected. It
 * also runs cancel-competition, remove-friend and open-lesson actions, reporting loading, success
 * and error through actionState or openLesson.
 */
package com.valbelia.stretchit.app.friend.info

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.activities.dataset.Statistic
import com.valbelia.stretchit.app.activities.views.CompetitionState
import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.dataset.Friend
import com.valbelia.stretchit.core_lib.dataset.OpenLessonData
import com.valbelia.stretchit.core_lib.dataset.Period
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.StatisticPeriod
import com.valbelia.stretchit.core_lib.dataset.UserStatistics
import com.valbelia.stretchit.core_lib.dataset.WrapperCompetitionsResult
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.domain.CompetitionRepository
import com.valbelia.stretchit.core_lib.modules.domain.FriendRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.core_lib.viewModel.Status
import com.valbelia.stretchit.utils.fullmmss
import com.valbelia.stretchit.utils.suffixed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FriendInfoViewModel(
    val state: State,
    private val friendRepository: FriendRepository,
    private val lessonsRepository: LessonsRepository,
    private val competitionRepository: CompetitionRepository,
    private val stringExtractorUtil: StringExtractorUtil,
) : ViewModel() {

    /**
     * Must be assigned before statistics arrive, because updatePeriod reads its status title once
     * userData is set.
     */
    lateinit var friend: Friend
    /**
     * Remembers the last event passed to openEvent so openIfExist can reopen it by id.
     */
    var eventToOpen: ScheduledEvent? = null
        private set
    /**
     * Stays null until the second request in update succeeds; until then updatePeriod only records
     * the chosen period.
     */
    private var userData: Period? = null

    val trainings = MutableLiveData<List<ScheduledEvent>>(emptyList())
    val achievements = MutableLiveData<List<Achievement>>(emptyList())
    private val competition = MutableLiveData<WrapperCompetitionsResult>()
    val info = MutableLiveData<UserStatistics>(UserStatistics(Period()))

    val competeIsVisible = MutableStateFlow(false)
    val actionState: MutableStateFlow<Data<*>> = MutableStateFlow(Data<Any>(Status.None))
    val period: MutableStateFlow<StatisticPeriod> = MutableStateFlow(StatisticPeriod.WEEK)
    /**
     * Turns each competition result into a CompetitionState with an empty second list and 0; a
     * null result gives an empty competition list.
     */
    val competitionsStateModule = MediatorLiveData<CompetitionState>().apply {
        addSource(competition) { value = CompetitionState(it?.competitions ?: listOf(), listOf(), 0) }
    }
    val openLesson = MutableLiveData<Data<*>>()
    private var showPeriod: StatisticPeriod = StatisticPeriod.WEEK

    /**
     * Placeholder shown until updatePeriod finds data for the selected period.
     */
    val statistic = MutableLiveData(Statistic(
        "0:00", "0", 0.suffixed(), "Loading...",
    ))

    /**
     * Starts two independent requests: a parallel batch for lists and info on a background
     * dispatcher, and a separate info fetch for period statistics.
     */
    fun update(friendId: Int) {
        try {
            // Work runs on Dispatchers.Default, so LiveData is updated with postValue rather than
            // setValue.
            viewModelScope.launch(Dispatchers.Default) {
                // Any failure in this block is swallowed by runCatching, leaving every field with
                // its previous value.
                runCatching {
                    val achievementsAsync = async { friendRepository.getFriendAchievements(friendId, 1000, 1) }
                    val trainingsAsync = async { friendRepository.getFriendHistory(friendId, 10000, 1) }
                    val competitionAsync = async {
                        try {
                            // A failed competition request becomes null instead of aborting the
                            // batch, which later hides the compete option.
                            competitionRepository.getFriendCompetition(friendId).data
                        } catch (e: Exception) {
                            null
                        }
                    }
                    val infoAsync = async { friendRepository.getFriendInfo(friendId) }

                    val eventsResult = trainingsAsync.await()
                    eventsResult.log("friend history: ${eventsResult.exception}")
                    val listTrain = eventsResult.dataSafely ?: listOf()
                    val listAchievements = achievementsAsync.await().dataSafely?.map { it.copy(null) } ?: listOf()
                    // Without friend info the whole block exits here, so none of the other results
                    // are posted even if they loaded.
                    val infoReturn = infoAsync.await().dataSafely ?: return@launch
                    val competitionReturn = competitionAsync.await()

                    val res = FriendSyncData(listTrain, listAchievements, infoReturn, competitionReturn)
                    achievements.postValue(res.achievements)
                    trainings.postValue(res.events)
                    info.postValue(res.info)
                    competition.postValue(res.competitionsResult)
                    // True only when at least one competition came back; null or empty hides it.
                    competeIsVisible.value = !res.competitionsResult?.competitions.isNullOrEmpty()
                }
            }
        } catch (e: Throwable) {
        }
        // Runs on the main dispatcher; if this request fails, userData stays null and statistics
        // keep their placeholder.
        viewModelScope.launch {
            runCatching {
                friendRepository.getFriendInfo(friendId).data
            }.onSuccess {
                userData = it.period_statistics
                // Re-applies the last selected period, so a choice made before the data loaded
                // still takes effect.
                updatePeriod(showPeriod)
            }
        }
    }

    fun updatePeriod(value: StatisticPeriod) {
        period.value = value
        // Stored so the statistics request in update can reuse the selection when it completes.
        showPeriod = value
        // If the data has no entry for this period's tag, the method returns and the statistic is
        // left unchanged. Grouping example: 1234567 reversed is "7654321", chunked gives
        // "765","432","1", joined gives "765,432,1", and reversed again gives "1,234,567".
        userData?.let { data ->
            val period = data[value.tag] ?: return
            // digits are grouped in threes, separated by commas
            statistic.value = Statistic(
                fullmmss(period.durations),
                period.calories.toString().reversed().chunked(3).joinToString(",").reversed(),
                period.bonuses.toString().reversed().chunked(3).joinToString(",").reversed(),
                friend.status.title
            )
        }
    }

    /**
     * Sets actionState to loading at once, then to a localized success message or to the thrown
     * error.
     */
    fun cancelCompetition(friendId: Int) {
        actionState.value = Data.loading<Any>()
        viewModelScope.launch {
            runCatching {
                friendRepository.removeCompetitionWithFriend(friendId).data
            }.onSuccess {
                actionState.value = Data.success(
                    stringExtractorUtil.getString(R.string.friend_info_competition_canceled))
            }.onFailure {
                actionState.value = Data.error<Any>(it)
            }
        }
    }

    /**
     * Publishes loading, then wraps the fetched lesson in OpenLessonData with a null second value,
     * or publishes the failure.
     */
    fun openEvent(event: ScheduledEvent) {
        eventToOpen = event
        openLesson.value = Data.loading<Any>()
        viewModelScope.launch {
            runCatching {
                lessonsRepository.lesson(event.getLessonId()).data
            }.onSuccess {
                openLesson.value = Data.success(OpenLessonData(it, null))
            }.onFailure {
                openLesson.value = Data.error<Any>(it)
            }
        }
    }

    /**
     * Reopens the remembered event only if its id matches; otherwise nothing happens.
     */
    fun openIfExist(id: Int) {
        eventToOpen?.let {
            if (id == it.id) openEvent(it)
        }
    }

    /**
     * Uses the same loading, success and error sequence on actionState as cancelCompetition, with
     * a different success message.
     */
    fun removeFriend(friendId: Int) {
        actionState.value = Data.loading<Any>()
        viewModelScope.launch {
            runCatching {
                friendRepository.deleteFriend(friendId).data
            }.onSuccess {
                actionState.value =
                    Data.success(stringExtractorUtil.getString(R.string.friend_info_friend_removed))
            }.onFailure {
                actionState.value = Data.error<Any>(it)
            }
        }
    }
}
