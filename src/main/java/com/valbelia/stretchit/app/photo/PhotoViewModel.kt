/*
 * Backs a photo details screen. It keeps the raw media list, publishes it as display items through
 * a state flow, and sends one-off effects such as errors or closing through a shared flow. Init
 * seeds the list and the selected index. OnResume reloads the list from the repository. Remove
 * deletes one item by its position in the list and then drops it locally. Remove does nothing
 * until Init or a fetch has set the list.
 */
package com.valbelia.stretchit.app.photo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.photo.dto.PhotoDetailsContract
import com.valbelia.stretchit.app.photo.dto.PhotoItem
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import com.valbelia.stretchit.utils.DateUtils
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PhotoViewModel(private val mediaRepository: MediaRepository) : ViewModel() {

    /**
     * Raw list behind the displayed items; delete looks up ids here by index. Volatile makes
     * writes from event handling and from coroutine callbacks visible to other threads.
     */
    @Volatile
    private var medias: List<Media>? = null
    /**
     * Starts with no photos, selected index 0 and not loading, until Init replaces it.
     */
    private val _state: MutableStateFlow<PhotoDetailsContract.State> =
        MutableStateFlow(PhotoDetailsContract.State(emptyList(), 0, false))
    val state: StateFlow<PhotoDetailsContract.State> = _state.asStateFlow()

    /**
     * With no replay or buffer, an effect emitted while nothing collects is dropped. A collector
     * that is slow makes emit suspend, so each emit runs inside a coroutine.
     */
    private val _effect: MutableSharedFlow<PhotoDetailsContract.Effect> = MutableSharedFlow()
    val effect: SharedFlow<PhotoDetailsContract.Effect> = _effect.asSharedFlow()

    fun handleEvent(event: PhotoDetailsContract.Event) {
        when (event) {
            is PhotoDetailsContract.Event.Init -> {
                sendViewScreenEvent(ViewScreens.PHOTO_DETAILS)
                medias = event.list
                // Builds a fresh state from the passed list, so any loading flag from earlier is
                // reset.
                _state.value = PhotoDetailsContract.State(event.list.toUI(), event.index, false)
            }
            PhotoDetailsContract.Event.CloseScreen -> {
                viewModelScope.launch {
                    _effect.emit(PhotoDetailsContract.Effect.CloseScreen)
                }
            }
            is PhotoDetailsContract.Event.Remove -> {
                delete(event.index)
            }
            PhotoDetailsContract.Event.OnResume -> {
                fetchMedia()
            }
        }
    }

    private fun delete(index: Int) {
        medias?.let { list ->
            val item = list.getOrNull(index) ?: return
            val id = item.id
            _state.update { it.copy(isLoading = true) }

            viewModelScope.launch {
                // Anything thrown by the delete call or by reading data goes to onFailure.
                runCatching {
                    val response = mediaRepository.delete(id)
                    // Unknown errors are not treated as a failed removal
                    if (response !is NetworkResponse.UnknownError) {
                        response.data
                    }
                    Unit
                }.onSuccess {
                    // Filters the current list rather than the earlier snapshot, so a fetch that
                    // finished meanwhile is kept, minus the deleted id.
                    medias = medias?.filter { it.id != id }
                    _state.update {
                        it.copy(
                            photos = medias?.toUI() ?: listOf(),
                            isLoading = false,
                        )
                    }
                    _effect.emit(PhotoDetailsContract.Effect.RemoveSuccess)
                }.onFailure {
                    _state.update { it.copy(isLoading = false) }
                    _effect.emit(PhotoDetailsContract.Effect.ShowError(it))
                }
            }
        }
    }

    private fun fetchMedia() {
        // The loading flag is set before the launch, so it shows at once.
        _state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            runCatching {
                mediaRepository.getUserMedia().data
            }.onSuccess { data ->
                medias = data
                _state.update {
                    it.copy(photos = data.toUI(), isLoading = false)
                }
            }.onFailure {
                _state.update { it.copy(isLoading = false) }
                _effect.emit(PhotoDetailsContract.Effect.ShowError(it))
            }
        }
    }

    private fun List<Media>.toUI(): List<PhotoItem> =
        map {
            var date = DateUtils.asMiddleDate.format(it.created_at)
            // With a description "Beach", the text becomes "Beach - " followed by the formatted
            // date; without one, it is only the date.
            it.description?.let { description -> date = "$description - $date" }
            PhotoItem(
                id = it.id,
                image = it.images.s3_square_1024 ?: "",
                description = date,
            )
        }
}
