/*
 * Supplies paged training events and resolves a tapped event or lesson id into a Lesson. The
 * result reaches the activity as a one-shot Data effect. Both open methods run in viewModelScope,
 * and any exception they throw is emitted as an error effect.
 */
package com.valbelia.stretchit.app.activities.trainings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.datasource.TrainingsDataSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TrainingsViewModel(
    internal val state: State,
    private val eventRepository: EventRepository,
    private val lessonsRepository: LessonsRepository,
    private val cacheRepository: CacheRepository,
) : ViewModel() {

    /**
     * Serves pages of 20 events; the factory builds a new TrainingsDataSource each time paging
     * needs a fresh source.
     */
    val itemsSource = Pager(PagingConfig(pageSize = 20)) { TrainingsDataSource(eventRepository) }

    /**
     * With no replay and no buffer, emit waits for active collectors to take the value, and a
     * value emitted when none exist is dropped.
     */
    private val _effect = MutableSharedFlow<Data<Lesson>>()
    val effect = _effect.asSharedFlow()

    fun isHaveAccess(): Boolean = state.isHasActiveAccess()

    fun openEvent(event: ScheduledEvent) {
        viewModelScope.launch {
            // If the event has no lesson, the throw is caught by runCatching and becomes an error
            // effect.
            runCatching { event.lesson!!.map() }
                .onSuccess { _effect.emit(Data.success(it)) }
                .onFailure { _effect.emit(Data.error(it)) }
        }
    }

    fun openLesson(lessonId: Int) {
        viewModelScope.launch {
            // Any failure, including the network call throwing, is emitted as an error effect.
            runCatching {
                // Cached lesson first, otherwise load it from the network
                cacheRepository.get(lessonId)
                    ?: lessonsRepository.lesson(lessonId).data
            }.onSuccess {
                _effect.emit(Data.success(it))
            }.onFailure {
                _effect.emit(Data.error(it))
            }
        }
    }
}
