/*
 * Loads achievements from the repository in a coroutine and publishes loading, error or built
 * statistic items through LiveData.
 */
package com.valbelia.stretchit.app.statistics

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.statistics.data.StatisticDataBuilder
import com.valbelia.stretchit.core_lib.app.BaseViewModel
import com.valbelia.stretchit.core_lib.modules.domain.AchievementRepository
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.core_lib.viewModel.Status
import kotlinx.coroutines.launch

class StatisticsViewModel(private val achievementRepository: AchievementRepository) : BaseViewModel() {

    val statsItems = MutableLiveData<Data<List<StatisticItem>>>()

    private val dataBuilder = StatisticDataBuilder()

    init {
        // Fetching starts on construction, so the first observer already sees loading or a result.
        fetchAchievements()
    }

    fun fetchAchievements(){
        // Set synchronously before the coroutine starts, so observers see loading at once. Calling
        // this again repeats the fetch.
        statsItems.value = Data.loading()
        viewModelScope.launch {
            // All three failure kinds go through handleError, and only Success wraps the response
            // body.
            val response = when (val networkResponse = achievementRepository.achievements()) {
                is NetworkResponse.ApiError -> handleError(networkResponse)
                is NetworkResponse.NetworkError -> handleError(networkResponse)
                is NetworkResponse.Success -> Data(Status.Success, networkResponse.body)
                is NetworkResponse.UnknownError -> handleError(networkResponse)
            }
            if (response.status != Status.Success){
                statsItems.value = Data.error(response.error)
            }
            // A Success with a null body passes neither check, which leaves statsItems in the
            // loading state.
            response.data?.let {
                statsItems.value = Data.success(dataBuilder.buildAchievementItems(it))
            }
        }
    }

}
