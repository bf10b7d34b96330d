/*
 * Loads the list of achievement types and saves or deletes one achievement through the repository,
 * exposing each result as LiveData of Data states. Each of the three operations posts loading,
 * calls the repository in viewModelScope, and maps the NetworkResponse into Data. Success wraps
 * the body, and the three error variants go through handleError. Each operation writes only its
 * own LiveData pair, so they share no state and may be called in any order.
 */
package com.valbelia.stretchit.app.statistics.editAchievement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.core_lib.app.BaseViewModel
import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.dataset.AchievementType
import com.valbelia.stretchit.core_lib.modules.domain.AchievementRepository
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.core_lib.viewModel.Status
import kotlinx.coroutines.launch

class EditAchievementViewModel(
    private val achievementRepository: AchievementRepository
) : BaseViewModel() {

    /**
     * The private mutable holder is written only here, and observers read the read-only view
     * below.
     */
    private val _achievementsTypes = MutableLiveData<Data<List<AchievementType>>>()
    val achievementsTypes: LiveData<Data<List<AchievementType>>> get() = _achievementsTypes

    fun fetchAchievementsTypes() {
        // Loading is set before the launch, so observers see it at once, before any network result
        // arrives.
        _achievementsTypes.value = Data.loading()

        viewModelScope.launch {
            // runCatching turns any exception thrown by the repository call into the onFailure
            // branch instead of crashing the coroutine.
            runCatching {
                achievementRepository.types()
            }.onSuccess {
                // The when covers all four NetworkResponse variants, so it yields a Data in every
                // case.
                val response = when (it) {
                    is NetworkResponse.ApiError -> handleError(it)
                    is NetworkResponse.NetworkError -> handleError(it)
                    is NetworkResponse.Success -> Data(Status.Success, it.body)
                    is NetworkResponse.UnknownError -> handleError(it)
                }
                if (response.status != Status.Success) {
                    _achievementsTypes.value = Data.error(response.error)
                }
                // When data is null, return@launch ends the coroutine here. The last posted value,
                // loading or error, then stays in place.
                _achievementsTypes.value = Data.success(response.data ?: return@launch)
            }.onFailure {
                // A thrown exception is posted as the error itself, unlike API errors, which come
                // through handleError.
                _achievementsTypes.value = Data.error(it)
            }
        }
    }

    private val _saveAchievement = MutableLiveData<Data<Achievement>>()
    val saveAchievement: LiveData<Data<Achievement>> get() = _saveAchievement

    fun save(achievement: Achievement) {
        _saveAchievement.value = Data.loading()

        viewModelScope.launch {
            runCatching {
                // An achievement without an id is sent with -1 as its id.
                achievementRepository.editAchievement(
                    achievement.id ?: -1,
                    achievement.type,
                    achievement.date_of_achievement,
                )
            }.onSuccess {
                val response = when (it) {
                    is NetworkResponse.ApiError -> handleError(it)
                    is NetworkResponse.NetworkError -> handleError(it)
                    is NetworkResponse.Success -> Data(Status.Success, it.body)
                    is NetworkResponse.UnknownError -> handleError(it)
                }
                if (response.status != Status.Success) {
                    _saveAchievement.value = Data.error(response.error)
                }
                _saveAchievement.value = Data.success(response.data ?: return@launch)
            }.onFailure {
                _saveAchievement.value = Data.error(it)
            }
        }
    }

    private val _deleteAchievement = MutableLiveData<Data<Achievement>>()
    val deleteAchievement: LiveData<Data<Achievement>> get() = _deleteAchievement

    fun delete(achievement: Achievement) {
        _deleteAchievement.value = Data.loading()

        viewModelScope.launch {
            runCatching {
                // Deletion is keyed only by id, and a missing id falls back to -1 as in save.
                achievementRepository.deleteAchievement(achievement.id ?: -1)
            }.onSuccess {
                val response = when (it) {
                    is NetworkResponse.ApiError -> handleError(it)
                    is NetworkResponse.NetworkError -> handleError(it)
                    is NetworkResponse.Success -> Data(Status.Success, it.body)
                    is NetworkResponse.UnknownError -> handleError(it)
                }
                if (response.status != Status.Success) {
                    _deleteAchievement.value = Data.error(response.error)
                }
                _deleteAchievement.value = Data.success(response.data ?: return@launch)
            }.onFailure {
                _deleteAchievement.value = Data.error(it)
            }
        }
    }
}
