/*
 * Holds the packages screen state: a one-shot action stream, the upgrade button status and the
 * cached package list. On creation it derives the button status from the user and subscription
 * flows and loads the packages from the cache on the IO dispatcher, and restart reloads them. The
 * open methods look a package up by id and emit either a navigation action or a not-found error.
 */
package com.valbelia.stretchit.app.packages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.services.usecases.LessonsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class PackagesViewModel(
    state: State,
    private val cacheRepository: CacheRepository,
    private val lessonsUseCase: LessonsUseCase,
) : ViewModel() {

    /**
     * There is no replay, so an action emitted while nothing collects is dropped.
     */
    private val _actionState = MutableSharedFlow<PackagesScreenAction>()
    val actionState = _actionState.asSharedFlow()

    /**
     * Stays UNKNOWN until both the user flow and the subscription flow have produced a value.
     */
    private val _upgradeButtonState = MutableStateFlow(UserSubscription.UNKNOWN)
    val upgradeButtonState = _upgradeButtonState.asStateFlow()

    private val _packages = MutableStateFlow(listOf<Package>())
    val packages = _packages.asStateFlow()

    init {
        // Null users and users with id 0 are skipped, so no status is computed until a real user
        // arrives. After that, each change in either flow recomputes the status.
        combine(state.userFlow.filterNotNull().filter { it.id != 0 }, state.subs) { user, subs ->
            val status = UserSubscriptionChecker.getUserStatus(user, subs)
            _upgradeButtonState.emit(status)
        }.launchIn(viewModelScope)

        viewModelScope.launch(Dispatchers.IO) {
            // A failed load is ignored, and the list keeps its previous value, which is empty at
            // start.
            runCatching { cacheRepository.getAllPackages() }.onSuccess { packages ->
                _packages.emit(packages)
            }
        }
    }

    fun isPackageCached(packageId: Int): Boolean = lessonsUseCase.isPackageCached(packageId)

    fun openLesson(packageId: Int, lessonId: Int, eventId: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // A null lookup becomes PackageNotFoundError. Any exception, including one from
                // emit, is swallowed, and then no action is emitted.
                val action = cacheRepository.getPackage(packageId)?.let {
                    PackagesScreenAction.OpenLesson(it, lessonId, eventId)
                } ?: PackagesScreenAction.PackageNotFoundError
                _actionState.emit(action)
            }
        }
    }

    fun openPackage(packageId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val action = cacheRepository.getPackage(packageId)?.let {
                PackagesScreenAction.OpenPackage(it)
            } ?: PackagesScreenAction.PackageNotFoundError
            _actionState.emit(action)
        }
    }

    fun restart() {
        viewModelScope.launch(Dispatchers.IO) {
            // Example: if both lists start with a package named A, nothing is published, even when
            // later entries differ.
            runCatching { cacheRepository.getAllPackages() }.onSuccess { packages ->
                // Only publish when the first package differs from the current one
                if (this@PackagesViewModel.packages.value.firstOrNull()?.name != packages.firstOrNull()?.name) _packages.emit(packages)
            }
        }
    }

}
