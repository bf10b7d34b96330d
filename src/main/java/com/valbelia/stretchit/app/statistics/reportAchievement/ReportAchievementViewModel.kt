/*
 * Loads the list of achievement types and submits a reported achievement through
 * AchievementRepository, and exposes each outcome as Data in LiveData for a screen to observe.
 * Both operations take the same path: they mark their LiveData as loading and launch a coroutine
 * in viewModelScope. There they map the repository's NetworkResponse to Data, with error variants
 * going through handleError from BaseViewModel, and then publish an error or success value. The
 * two streams are independent, so the methods can be called in any order.
 */
package com.valbelia.stretchit.app.statistics.reportAchievement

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
import okhttp3.MultipartBody
import java.util.Date

class ReportAchievementViewModel(private val achievementRepository: AchievementRepository) :
    BaseViewModel() {

    /**
     * The backing fields stay mutable inside the view model, while observers only see the
     * read-only LiveData declared beside them.
     */
    private val _achievementsTypes = MutableLiveData<Data<List<AchievementType>>>()
    val achievementsTypes: LiveData<Data<List<AchievementType>>> = _achievementsTypes

    private val _report = MutableLiveData<Data<Achievement>>()
    val report: LiveData<Data<Achievement>> = _report

    fun fetchAchievementsTypes() {
        with(_achievementsTypes) { value = Data.loading() }
        viewModelScope.launch {
            // Only this fetch is wrapped in runCatching, so an exception thrown by types() is
            // published as an error value instead of escaping the coroutine.
            runCatching {
                achievementRepository.types()
            }.onSuccess { response ->
                val data =
                    when (response) {
                        is NetworkResponse.ApiError -> handleError(response)
                        is NetworkResponse.NetworkError -> handleError(response)
                        is NetworkResponse.Success -> Data(Status.Success, response.body)
                        is NetworkResponse.UnknownError -> handleError(response)
                    }
                with(_achievementsTypes) {
                    // The error is set first and the payload check runs second, so whenever the
                    // mapped Data carries a non-null payload, the success value overwrites the
                    // error.
                    if (data.status != Status.Success)
                        value = Data.error(data.error)
                    data.data?.let { value = Data.success(it) }
                }
            }.onFailure {
                with(_achievementsTypes) { value = Data.error(it) }
            }
        }
    }

    fun reportAchievement(
        currentType: AchievementType,
        selectedDate: Date,
        photo: MultipartBody.Part? = null
    ) {
        // The optional photo part is passed to the repository unchanged, null included, and the
        // response is mapped the same way as in the type fetch.
        with(_report) { value = Data.loading() }
        viewModelScope.launch {
            achievementRepository.report(currentType, selectedDate, photo)
                .let { response ->
                    val data =
                        when (response) {
                            is NetworkResponse.ApiError -> handleError(response)
                            is NetworkResponse.NetworkError -> handleError(response)
                            is NetworkResponse.Success -> Data(Status.Success, response.body)
                            is NetworkResponse.UnknownError -> handleError(response)
                        }
                    with(_report) {
                        if (data.status != Status.Success) value = Data.error(data.error)
                        data.data?.let { value = Data.success(it) }
                    }
                }
        }
    }
}
