/*
 * Holds a list of the user's media and a selected index, and derives from them the media now shown
 * and one loading flag. The list comes either from setInitData or from the repository on resume,
 * which first posts a loading state and then a success or an error. delete removes the active
 * media by its id and reports only through deleteAction; it neither refetches nor edits the list.
 */
package com.valbelia.stretchit.app.statistics.photo

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import com.valbelia.stretchit.core_lib.viewModel.Data
import kotlinx.coroutines.launch

class PhotoViewModel(
    private val mediaRepository: MediaRepository
) : ViewModel() {
    val medias = MutableLiveData<Data<List<Media>>>()
    val position = MutableLiveData<Int>()

    val activeMedia = MediatorLiveData<Media>()

    init {
        activeMedia.addSource(medias) {
            // When no position is set yet, the first item is used; an index outside the list gives
            // null instead of throwing.
            activeMedia.value = it.data?.getOrNull(position.value ?: 0)
        }

        // Recomputed on index changes too, so paging to index 2 of a 3-item list shows the third
        // item.
        activeMedia.addSource(position) { index ->
            activeMedia.value = medias.value?.data?.getOrNull(index)
        }
    }

    val deleteAction = MutableLiveData<Data<Unit>>()

    val isLoading = MediatorLiveData<Boolean>()

    init {
        isLoading.addSource(medias) {
            // Each source reads the other's latest value, so the flag stays true while either the
            // fetch or the delete is loading.
            isLoading.value = (it.isLoading) || deleteAction.value?.isLoading == true
        }

        isLoading.addSource(deleteAction) {
            isLoading.value = (it.isLoading) || medias.value?.isLoading == true
        }
    }

    fun resume() {
        fetchMedia()
    }

    private fun fetchMedia() {
        // Set before the coroutine starts, so observers see loading at once.
        medias.value = Data.loading()
        viewModelScope.launch {
            runCatching {
                mediaRepository.getUserMedia()
            }.onSuccess {
                medias.value = when (it) {
                    is NetworkResponse.ApiError -> Data.error(Exception((it.body as GenericApiError).error))
                    is NetworkResponse.NetworkError -> Data.error(it.error)
                    is NetworkResponse.Success -> Data.success(it.body)
                    is NetworkResponse.UnknownError -> Data.error(it.error)
                }
            }.onFailure {
                medias.value = Data.error(it)
            }
        }
    }

    fun delete() {
        // Does nothing when no media is active.
        val id = activeMedia.value?.id ?: return
        viewModelScope.launch {
            runCatching {
                mediaRepository.delete(id)
            }.onSuccess {
                deleteAction.value = Data.success(Unit)
            }.onFailure {
                deleteAction.value = Data.error(it)
            }
        }
    }

    fun setInitData(list: List<Media>, index: Int) {
        // List goes first: the medias source fires with the old position (or 0), then the position
        // source settles on list[index].
        medias.value = Data.success(list)
        position.value = index
    }

}
