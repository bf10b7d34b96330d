/*
 * Backs the language settings screen with a state flow and a one-shot completion signal. The state
 * holds the language list, the current language, whether to confirm first and a loading flag.
 * Changing locale first clears downloaded videos and stores the choice. Then, on the IO
 * dispatcher, it patches the user, refreshes caches and the paywall, switches the app locale on
 * the main thread and emits on onUpdated.
 */
package com.valbelia.stretchit.app.settings.language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.app_help.PaywallRepository
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.core_lib.modules.domain.patch
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor
import com.valbelia.stretchit.services.usecases.CacheUseCase
import com.valbelia.stretchit.services.utils.DataServicing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LanguageViewModel(
    private val dataServicing: DataServicing,
    private val userRepository: UserRepository,
    private val appState: State,
    private val paywallRepository: PaywallRepository,
    private val localeRepository: LocaleRepository,
    private val cacheUseCase: CacheUseCase,
    private val cachedLessonsRepository: CachedLessonsRepository,
) : ViewModel() {

    /**
     * The initial state is computed once at construction; later updates only toggle isLoading, so
     * the other fields keep their first values.
     */
    private val _state = MutableStateFlow(
        LanguageContract.State(
            locales = getSupportedLanguages(),
            currentLanguage = getCurrentLanguage(),
            isNeedShowConfirmDialog = isNeedShowConfirmDialog(),
            isLoading = false,
        )
    )
    val state = _state.asStateFlow()

    /**
     * This flow has no replay or buffer, so an emission is lost if nothing is collecting at that
     * moment.
     */
    private val _onUpdated = MutableSharedFlow<Unit>()
    val onUpdated = _onUpdated.asSharedFlow()

    private fun getCurrentLanguage(): Language {
        val localeId = localeRepository.getCurrentLocale()
        // first throws NoSuchElementException when the stored locale matches no supported
        // language.
        return getSupportedLanguages().first { it.locale == localeId }
    }

    private fun isNeedShowConfirmDialog(): Boolean {
        // Confirmation is needed only when downloaded videos exist, since changeLocale deletes
        // them.
        return cachedLessonsRepository.getAllLoadedVideos().isNotEmpty()
    }

    fun changeLocale(newLanguage: Language) {
        // Both steps run on the caller's thread before the coroutine starts, so the downloads are
        // gone even if later steps fail.
        cachedLessonsRepository.removeAll()
        dataServicing.setSelectedLocale(newLanguage.locale)

        viewModelScope.launch(Dispatchers.IO) {
            _state.update { it.copy(isLoading = true) }

            // Set before the network calls below and reset to null once they finish.
            AppInterceptor.currentLocale = newLanguage.locale

            // A failed patch is swallowed and appState keeps its previous user.
            runCatching {
                val user = userRepository.patch(
                    "locale" to newLanguage.locale,
                ).data
                user
            }.onSuccess {
                appState.setUser(it)
            }

            // Cache refresh failures are ignored; the locale change still completes.
            runCatching {
                cacheUseCase.apply {
                    updateLessonsCache()
                    updatePackagesCache()
                    updateProgramsCache()
                    updateUserProgramsCache()
                }
                paywallRepository.update()
            }

            withContext(Dispatchers.Main) {
                localeRepository.changeAppLocale(newLanguage.locale)
            }

            // Loading ends only after the main-thread locale switch has completed.
            _state.update { it.copy(isLoading = false) }
            AppInterceptor.currentLocale = null
            _onUpdated.emit(Unit)
        }
    }

}
