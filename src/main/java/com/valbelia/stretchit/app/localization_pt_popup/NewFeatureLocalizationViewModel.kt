/*
 * ViewModel behind a popup that switches the app to Portuguese ("pt"). The UI can read
 * isNeedShowConfirmDialog to learn whether cached videos exist before calling changeLocale.
 * changeLocale clears cached lessons and stores the new locale right away, then runs the slower
 * work on the IO dispatcher: it updates the user's locale on the server and rebuilds the local
 * program, package and lesson caches. After that it applies the locale on the main thread.
 * isLoading brackets that work, and onUpdated fires once it all finishes, whether or not the
 * requests succeeded.
 */
package com.valbelia.stretchit.app.localization_pt_popup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.app_help.PaywallRepository
import com.valbelia.stretchit.app.settings.language.getSupportedLanguages
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.modules.domain.PackagesRepository
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import com.valbelia.stretchit.services.utils.DataServicing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewFeatureLocalizationViewModel(
    private val dataServicing: DataServicing,
    private val userRepository: UserRepository,
    private val appState: State,
    private val cacheRepository: CacheRepository,
    private val programsUseCase: ProgramsUseCase,
    private val lessonsRepository: LessonsRepository,
    private val packagesRepository: PackagesRepository,
    private val paywallRepository: PaywallRepository,
    private val userProgramsRepository: UserProgramsRepository,
    val localeRepository: LocaleRepository,
    private val cachedLessonsRepository: CachedLessonsRepository,
) : ViewModel() {

    val isLoading = MutableStateFlow(false)
    val onUpdated = MutableSharedFlow<Unit>()

    val currentLanguageTitle: String
        get() {
            // Matches the stored locale against the supported list; if nothing matches, the first
            // supported language's title is shown instead.
            val selectedTitle =
                getSupportedLanguages().firstOrNull { it.locale == dataServicing.getSelectedLocale() }
            return selectedTitle?.title ?: getSupportedLanguages().first().title
        }

    /**
     * True when any loaded video exists, which changeLocale discards through
     * cachedLessonsRepository.removeAll().
     */
    val isNeedShowConfirmDialog: Boolean
        get() = cachedLessonsRepository.getAllLoadedVideos().isNotEmpty()

    fun changeLocale() {
        // Stays "pt" for the whole coroutine below and is reset to null only after every request
        // has run.
        AppInterceptor.currentLocale = "pt"

        cachedLessonsRepository.removeAll()
        dataServicing.setSelectedLocale("pt")

        viewModelScope.launch(Dispatchers.IO) {
            isLoading.emit(true)

            // If the patch fails, the stored user is left unchanged and the cache refresh still
            // proceeds.
            runCatching {
                userRepository
                    .patch(mapOf("locale" to "pt"))
                    .data
            }.onSuccess { appState.setUser(it) }

            // Refresh all cached content for the new locale; failures are ignored
            try {
                // The caches are emptied before the fetches below refill them, so the packages and
                // lessons saved afterwards come only from this run.
                userProgramsRepository.clearAll()

                cacheRepository.deleteAllPackages()
                cacheRepository.deleteAll()

                try {
                    programsUseCase.challenges()
                } catch (e: Throwable) {
                }

                // When dataSafely yields null, no packages are saved and the package cache stays
                // empty after the delete above.
                val packages = packagesRepository.packagesAll().dataSafely
                packages?.let {
                    cacheRepository.savePackages(it)
                }

                try {
                    programsUseCase.joinedChallenges().data
                } catch (e: Throwable) {
                }

                runCatching {
                    lessonsRepository.getAllLessons().data
                }.onSuccess {
                    cacheRepository.insert(it.items)
                }

                try {
                    paywallRepository.update()
                } catch (e: Throwable) {
                }
            } catch (e: Throwable) {
            }

            // The app locale is switched on the main thread, only after the whole refresh has
            // finished.
            withContext(Dispatchers.Main) {
                localeRepository.changeAppLocale("pt")
            }

            AppInterceptor.currentLocale = null
            // Loading is turned off before onUpdated is emitted, so collectors of onUpdated
            // already see isLoading as false.
            isLoading.emit(false)
            onUpdated.emit(Unit)
        }
    }

    init {
        // Runs once per ViewModel instance, recording that this screen was shown.
        dataServicing.showLocalScreen("NEW_FEATURE_LOCALIZATION_SCREEN")
    }
}
