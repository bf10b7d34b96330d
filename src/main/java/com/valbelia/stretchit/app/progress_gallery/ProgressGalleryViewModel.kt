/*
 * Holds the progress gallery's media list and loading flag in a state flow, and turns screen
 * events into repository calls. The list starts from the media passed in. Each resume replaces it
 * with a fresh fetch, and each upload adds an item at the front. A challenge id of -1 sends both
 * fetch and upload to the user's own media; any other id sends them to that challenge. Failures
 * clear the loading flag and are emitted as an error effect.
 */
package com.valbelia.stretchit.app.progress_gallery

import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.progress_gallery.dataset.GalleryContract
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.core_lib.modules.core.utilities.MimeTypeApi
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ProgressGalleryViewModel(
    private val initList: List<Media>,
    private val inputChallengeId: Int,
    private val mediaRepository: MediaRepository,
    private val mimeTypeApi: MimeTypeApi,
    private val challengesRepository: ChallengesRepository,
) :
    MviViewModel<GalleryContract.State, GalleryContract.Event, GalleryContract.Effect>() {

    override val _state: MutableStateFlow<GalleryContract.State> =
        MutableStateFlow(GalleryContract.State(emptyList(), false))

    init {
        // Seeds the state with the caller's list so items show before any fetch completes.
        _state.update { it.copy(list = initList) }
    }

    // -1 means the gallery is not bound to a challenge
    private fun getChallengeId(): Int? {
        return if (inputChallengeId == -1) null else inputChallengeId
    }

    private fun fetchMedia() {
        _state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            runCatching {
                // The `!!` in the else branch holds because getChallengeId reads only a
                // constructor value and so gives the same answer on both calls.
                val res = if (getChallengeId() == null) {
                    mediaRepository.getUserMedia().data
                } else {
                    challengesRepository.joinedChallenge(getChallengeId()!!).data.media
                }
                res
            }
                .onSuccess { media ->
                    _state.update { it.copy(list = media, isLoading = false) }
                }
                .onFailure {
                    _state.update { it.copy(isLoading = false) }
                    _effect.emit(GalleryContract.Effect.ShowError(it))
                }
        }
    }

    private fun uploadMedia(uri: Uri) {
        _state.update { it.copy(isLoading = true) }
        val file = uri.toFile()
        val mimeType = mimeTypeApi.get(uri)
        val body = file.asRequestBody(mimeType)
        val part = MultipartBody.Part.createFormData("media[binaryContent]", file.name, body)
        // The challenge id is sent as a plain-text part. It is null when no challenge is bound,
        // and then only the plain upload path, which does not use it, is taken.
        val id =
            getChallengeId()?.toString()?.toRequestBody("text/plain".toMediaType())
        viewModelScope.launch {
            runCatching {
                val res = if (getChallengeId() == null) mediaRepository.upload(part)
                    .data else mediaRepository.uploadChallenge(part, id!!).data
                res
            }
                .onSuccess { media ->
                    _state.update { it.copy(list = listOf(media) + it.list, isLoading = false) }
                }
                .onFailure {
                    _state.update { it.copy(isLoading = false) }
                    _effect.emit(GalleryContract.Effect.ShowError(it))
                }
        }
    }

    override fun event(event: GalleryContract.Event) {
        when (event) {
            GalleryContract.Event.OnResume -> {
                fetchMedia()
            }
            is GalleryContract.Event.UploadMedia -> {
                uploadMedia(event.uri)
            }
            is GalleryContract.Event.OpenMedia -> viewModelScope.launch {
                val list = state.value.list
                _effect.emit(
                    GalleryContract.Effect.OpenMedia(
                        event.drawable,
                        list,
                        list.indexOfFirst { it.id == event.media.id }
                    )
                )
            }
            else -> {}
        }
    }
}
