package com.valbelia.stretchit.app.home

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.home.dataset.HomeContract
import com.valbelia.stretchit.app.home.dataset.Maintenance
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.RemoteConfigKey
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dto.BannerDto
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.OptionsRepository
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor
import com.valbelia.stretchit.services.utils.DataServicing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class HomeScreenViewModel(
    private val dataServicing: DataServicing,
    private val eventRepository: EventRepository,
    private val cacheRepository: CacheRepository,
    private val lessonsRepository: LessonsRepository,
    private val optionalRepository: OptionsRepository,
    private val cachedLessonsRepository: CachedLessonsRepository,
    private val applicationContext: Context,
    private val trackEventsRepository: TrackEventsRepository,
) : MviViewModel<HomeContract.State, HomeContract.Event, HomeContract.Effect>() {

    /**
     * Volatile because the flag is read from IO coroutines and from the state filter.
     */
    @Volatile
    private var isUpdatedCache = false

    private fun changeLesson(lesson: Lesson) {
        viewModelScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                // The event name comes from the flag before toggling: a lesson that is not yet a
                // favorite is being added.
                trackEventsRepository.track(
                    if (!lesson.isFavorite) "add-class-to-favorite" else "remove-class-from-favorite"
                )
            }
        }
        // This is a separate coroutine, so a tracking failure never blocks or cancels the favorite
        // change.
        viewModelScope.launch(Dispatchers.IO) {
            lessonsRepository.changeFavorite(lesson)
        }
    }

    private fun deleteScheduledEvent(event: ScheduledEvent) {
        viewModelScope.launch(Dispatchers.IO) {
            setLoading(true)
            val result = runCatching {
                eventRepository.remove(event.id)
            }
            val exception = result.exceptionOrNull()
            // An empty response body surfaces as a null-check failure; the event is gone either way
            if (exception == null || exception.message?.contains("as non-null") == true) {
                _state.update {
                    it.copy(events = it.events.filter {
                        event.id != it.id
                    })
                }
            }
            // Loading is cleared whether or not the removal succeeded.
            setLoading(false)
        }
    }

    private fun getMaintenance(): Maintenance? {
        val config =
            applicationContext.resources.configuration.locales[0].language.let {
                // Only the first device locale is considered. Unsupported languages fall back to
                // "en".
                if (AppInterceptor.supportedLocales.contains(it)) it else "en"
            }
        val environment = dataServicing.environment
        val maintenance = RemoteConfigKey.maintenance_message.getLocalizedValue(config) { environment }
        return if (maintenance == null) null else {
            maintenance.run {
                Maintenance(title, description)
            }.let {
                // An empty title or message counts as no maintenance.
                if (it.title.isEmpty() || it.message.isEmpty()) null else it
            }
        }
    }

    private fun String.asUriPlusApiKey() = run {
        // Picks the separator from the existing query: "/video?id=1" gets "&ApiKey=", while
        // "/video" gets "?ApiKey=", followed by the access token.
        val query = if (this.contains("?")) "&" else "?"
        val string = "${this}${query}ApiKey=${dataServicing.accessToken}"
        Uri.parse(string)
    }

    // Returns the current state once the cache has been refreshed
    private suspend fun getUpdatedData(): HomeContract.State = suspendCoroutine { continuation ->
        if (isUpdatedCache) {
            // The cache is already refreshed, so this resumes at once with the current state.
            continuation.resume(state.value)
        } else {
            // Waits for the first state emitted once the cache flag is true. take(1) ensures the
            // continuation is resumed only once, and the collection is tied to viewModelScope.
            state.filter { isUpdatedCache }
                .take(1)
                .onEach { continuation.resume(it) }
                .launchIn(viewModelScope)
        }
    }

    private suspend fun loadBanner(): BannerDto? {
        try {
            // Only the first banner is used. An empty list throws here, and that is caught, so the
            // result is null.
            return optionalRepository.loadHomeBanner().data[0]
        } catch (e: Exception) {
            log("loadBanner", e)
        }
        return null
    }

    private suspend fun loadDailyStretch() =
        lessonsRepository.getDailyLesson().dataSafely

    private suspend fun loadDownloadLessons() = try {
        val cachedLessons = cacheRepository.getAll()
        cachedLessonsRepository.filterCached(cachedLessons)
    } catch (e: Exception) {
        // Any failure yields an empty list rather than an error.
        emptyList<Lesson>()
    }


}
