/*
 * Loads the free classes once when the view model is created and publishes them in a state flow,
 * while outcomes such as errors go out on a separate action flow. changeLesson sends a like change
 * through the favorites use case and replaces the list with changedLesson's result for the
 * returned lesson. setLesson stores an open-class action and the chosen lesson in the data
 * service. Network work runs on the IO dispatcher inside viewModelScope, so it is cancelled when
 * the view model is cleared.
 */
package com.valbelia.stretchit.app.help_me.free_classes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.host.dataset.RequireAction
import com.valbelia.stretchit.app.lessons.dataset.LessonsAction
import com.valbelia.stretchit.app.new_classes.changedLesson
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.services.usecases.FavoritesUseCase
import com.valbelia.stretchit.services.utils.DataServicing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FreeClassesHelpMeViewModel(
    lessonsRepository: LessonsRepository,
    private val dataServicing: DataServicing,
    val stateApp: State,
    private val favoritesUseCase: FavoritesUseCase
) : ViewModel() {
    /**
     * Starts empty, so collectors see an empty list until the load in init succeeds, and it stays
     * empty if that load fails.
     */
    val state = MutableStateFlow<List<Lesson>>(emptyList())
    /**
     * With no replay, an action emitted while nobody is collecting is dropped rather than held for
     * a later collector.
     */
    val actionState = MutableSharedFlow<LessonsAction>()

    init {
        viewModelScope.launch(Dispatchers.IO){
            // Any exception from the repository call lands in onFailure instead of crashing the
            // coroutine.
            runCatching {
                lessonsRepository.getFreeClasses().data
            }.onSuccess {
                state.emit(it.items)
            }.onFailure {
                actionState.emit(LessonsAction.Error(it))
            }
        }
    }

    fun changeLesson(lesson: Lesson) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                favoritesUseCase.changeLike(lesson).data
            }.onSuccess { changed ->
                state.update {
                    changedLesson(it, changed)
                }
                actionState.emit(LessonsAction.None)
            }.onFailure {
                actionState.emit(LessonsAction.Error(it))
            }
        }
    }

    fun setLesson(item: Lesson) {
        dataServicing.setRequireAction(RequireAction.OPEN_CLASS)
        dataServicing.setRequireLesson(item)
    }
}
