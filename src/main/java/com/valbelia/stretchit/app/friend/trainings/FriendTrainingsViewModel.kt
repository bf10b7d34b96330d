/*
 * Pages through a friend's scheduled trainings and loads the lesson behind a chosen event.
 * setFriend must run before the paging flow is first collected, because the pager reads the friend
 * id whenever it builds a data source. Opening an event stores it, then reports loading, success
 * or error on openLesson.
 */
package com.valbelia.stretchit.app.friend.trainings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.valbelia.stretchit.core_lib.dataset.OpenLessonData
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.FriendRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.datasource.FriendTrainingsDataSource

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

private const val PAGE_CAPACITY = 20

class FriendTrainingsViewModel(
    internal val state: State,
    private val lessonsRepository: LessonsRepository,
    private val friendRepository: FriendRepository,
) : ViewModel() {
    /**
     * Kept so that openIfExist can load this same event again later.
     */
    var eventToOpen: ScheduledEvent? = null
        private set
    /**
     * Stays -1 until setFriend runs.
     */
    private var friendId = -1

    /**
     * Paging starts with the first collector, and each new data source reads friendId at that
     * moment.
     */
    val itemsSource = Pager(PagingConfig(pageSize = PAGE_CAPACITY)) {
        FriendTrainingsDataSource(
            friendRepository = friendRepository,
            friendId = friendId,
        )
    }.flow.stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    val openLesson = MutableLiveData<Data<OpenLessonData>>()

    fun openEvent(event: ScheduledEvent) {
        eventToOpen = event
        openLesson.value = Data.loading()
        viewModelScope.launch {
            runCatching {
                lessonsRepository.lesson(event.getLessonId()).data
            }.onSuccess {
                openLesson.value = Data.success(
                    data = OpenLessonData(
                        lesson = it,
                        event = null,
                    ),
                )
            }.onFailure {
                openLesson.value = Data.error(it)
            }
        }
    }

    fun openIfExist(id: Int) {
        eventToOpen?.let {
            // Does nothing when no event is stored or the ids differ, as with a stored id of 7 and
            // an argument of 8.
            if (id == it.id) {
                openEvent(eventToOpen ?: return)
            }
        }
    }

    fun setFriend(friendId: Int) {
        this.friendId = friendId
    }
}
