/*
 * Keeps the achievements list for a screen, with loading state and one-off effects exposed as
 * read-only flows. update reloads the list, sorts it newest first and drops entries titled
 * "Other". remove deletes one achievement by id and then filters it out of the current list
 * instead of reloading. Both set isLoading before the repository call and clear it afterwards, and
 * report failures as error effects.
 */
package com.valbelia.stretchit.app.activities.achievments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.modules.domain.AchievementRepository
import com.valbelia.stretchit.core_lib.viewModel.Data
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AchievmentsViewModel(
    private val achievementRepository: AchievementRepository
) : ViewModel() {

    private val _items = MutableStateFlow(listOf<Achievement>())
    val items: StateFlow<List<Achievement>> = _items.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * With no replay, an effect emitted while nothing is collecting is dropped.
     */
    private val _effect = MutableSharedFlow<Data<Unit>>()
    val effect: SharedFlow<Data<Unit>> = _effect.asSharedFlow()

    fun remove(achievement: Achievement) {
        // An achievement without an id is ignored, so no loading state or effect is emitted.
        val id = achievement.id ?: return
        viewModelScope.launch {
            _isLoading.emit(true)
            runCatching {
                val response = achievementRepository.deleteAchievement(id)
                response.data
            }.onSuccess {
                _effect.emit(Data.success(Unit))
                // Only the deleted id is removed from the shown list, so no new fetch is needed.
                _items.emit(items.value.filter { it.id != id })
            }.onFailure { e ->
                _effect.emit(Data.error(e))
            }
            // This runs after both onSuccess and onFailure, so the loader is cleared whether the
            // call succeeded or failed.
            _isLoading.emit(false)
        }
    }

    fun update() {
        viewModelScope.launch {
            // Show the loader only when nothing is displayed yet
            _isLoading.emit(items.value.isEmpty())
            runCatching {
                val response = achievementRepository.achievementsPage(10000, 1)
                response.data
            }.onSuccess { data ->
                _items.emit(
                    data
                        .sortedByDescending { it.date_of_achievement }
                        .filter { it.title != "Other" }
                )
            }.onFailure { e ->
                _effect.emit(Data.error(e))
            }
            _isLoading.emit(false)
        }
    }
}
