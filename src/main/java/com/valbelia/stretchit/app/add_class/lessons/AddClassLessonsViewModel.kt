/*
 * Loads the lessons of one package together with the IDs of downloaded files, turns them into cell
 * data and publishes loading, error or success through LiveData. resume stores the package and
 * starts a fetch, which runs the lesson request and the download lookup in parallel on the IO
 * dispatcher and then emits success unless the lesson request failed. updateFilter reuses the
 * lessons cached by the last fetch, so it does nothing until resume has been called.
 */
package com.valbelia.stretchit.app.add_class.lessons

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.lessons.dataset.LessonCellData
import com.valbelia.stretchit.app.lessons.dataset.LessonsFilter
import com.valbelia.stretchit.core_lib.app.BaseViewModel
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.core.downloads.FileDownloader
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.core_lib.viewModel.Status
import com.valbelia.stretchit.services.EventsServicing
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AddClassLessonsViewModel(
    private val eventsService: EventsServicing,
    private val fileDownloader: FileDownloader,
    private val lessonsRepository: LessonsRepository,
    private val state: State,
) : BaseViewModel() {

    val disposeBag = CompositeDisposable()
    private val _lessonsData = MutableLiveData<Data<List<LessonCellData>>>()
    val lessonsData: LiveData<Data<List<LessonCellData>>> get() = _lessonsData

    private var pack: Package? = null
    /**
     * Unfiltered lessons from the last fetch; stays empty until a fetch completes, so filtering
     * before that yields an empty list.
     */
    var allLessons: List<Lesson> = listOf()
    /**
     * Written on an IO thread in fetchLessons and read on the main thread after await, so the
     * write must be visible across threads.
     */
    @Volatile
    private var lessonsFailed = false

    fun resume(pack: Package) {
        this.pack = pack
        refresh()
    }

    override fun onCleared() {
        super.onCleared()
        disposeBag.clear()
    }

    /**
     * Filtering works on the cached list only, so there is no new network call, but the download
     * IDs are read again on each call.
     */
    fun updateFilter(filter: LessonsFilter) {
        val pack = pack ?: return
        viewModelScope.launch {
            val lessons = filter.apply(allLessons)
            val downloadedIds = fetchDownloadIds()
            notifyUpdateLessons(lessons, downloadedIds, pack)
        }
    }

    private fun refresh() {
        pack ?: return
        fetch(pack!!)
    }

    /**
     * The loading state is set synchronously, before either request starts.
     */
    private fun fetch(pack: Package) {
        _lessonsData.value = Data.loading()
        viewModelScope.launch {
            // The two requests run concurrently; awaiting r1 first still waits for both before
            // anything is emitted.
            val r1 = async(Dispatchers.IO) {
                fetchLessons(pack)
            }
            val r2 = async(Dispatchers.IO) {
                fetchDownloadIds()
            }
            allLessons = r1.await()
            val downloadedIds = r2.await()
            // Returning here leaves the error posted by fetchLessons as the latest value.
            if (lessonsFailed) return@launch
            notifyUpdateLessons(allLessons, downloadedIds, pack)
        }
    }

    private fun convertLessons(
        lessons: List<Lesson>,
        downloadedIds: List<Int>,
        pack: Package,
    ): List<LessonCellData> {
        // For example, downloaded IDs [3, 7] and lessons 3 and 5 give lesson 3 a downloaded cell
        // and lesson 5 a plain one; the third flag is true only for a logged user with active
        // access.
        return lessons.map {
            // Lessons are bought with the subscription (as LessonsViewModel marks them).
            LessonCellData(it, downloadedIds.contains(it.id), state.isLogged() && state.isHasActiveAccess())
        }
    }

    private suspend fun fetchLessons(pack: Package): List<Lesson> {
        val lessonsRes = lessonsRepository.lessons(pack.id, false)
        val lessonsData = when (lessonsRes) {
            is NetworkResponse.ApiError -> handleError(lessonsRes)
            is NetworkResponse.NetworkError -> handleError(lessonsRes)
            is NetworkResponse.Success -> Data(Status.Success, lessonsRes.body)
            is NetworkResponse.UnknownError -> handleError(lessonsRes)
        }
        // The flag is reset on every fetch, so a later successful fetch clears an earlier failure.
        lessonsFailed = lessonsData.status != Status.Success
        if (lessonsFailed) {
            // Called from the IO dispatcher, so the value has to be posted
            _lessonsData.postValue(Data.error(lessonsData.error))
        }
        // A failed or empty response yields an empty list; after a failure the caller emits no
        // success, so the error stays.
        return lessonsData.data?.items ?: listOf()
    }

    /**
     * If the downloader throws, the lessons still show, just with none marked as downloaded.
     */
    private suspend fun fetchDownloadIds(): List<Int> {
        return try {
            fileDownloader.getDownloaded()
        } catch (e: Exception) {
            listOf()
        }
    }

    /**
     * Uses setValue, so it must run on the main thread; both callers are viewModelScope
     * coroutines, which run there by default.
     */
    private fun notifyUpdateLessons(
        lessons: List<Lesson>,
        downloadedIds: List<Int>,
        pack: Package,
    ) {
        val list = convertLessons(lessons, downloadedIds, pack)
        _lessonsData.value = Data.success(list)
    }
}
