/*
 * Requests the free classes once when the view model is created and posts the result to state as
 * Success with the items or Error with the thrown exception. setLesson does no loading. It stores
 * the open-class action and the chosen lesson in DataServicing for a later step to act on.
 */
package com.valbelia.stretchit.app.lobby.free_classes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.host.dataset.RequireAction
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.services.utils.DataServicing
import kotlinx.coroutines.launch

class FreeClassesViewModel(
    lessonsRepository: LessonsRepository,
    private val dataServicing: DataServicing
) : ViewModel() {

    /**
     * Holds no value until the request in init finishes, because Loading is never posted here.
     */
    val state = MutableLiveData<FreeClassesState>()

    init {
        viewModelScope.launch {
            runCatching {
                // An exception from the call or from reading its data is caught by runCatching and
                // sent to onFailure.
                lessonsRepository.getFreeClasses().data
            }.onSuccess {
                // Setting value directly works because viewModelScope dispatches on the main
                // thread.
                state.value = FreeClassesState.Success(it.items)
            }.onFailure { e ->
                state.value = FreeClassesState.Error(e)
            }
        }
    }

    /**
     * Records the picked class as the action to run once signed in; nothing is loaded here.
     */
    fun setLesson(item: Lesson) {
        dataServicing.setRequireAction(RequireAction.OPEN_CLASS)
        dataServicing.setRequireLesson(item)
    }

}
