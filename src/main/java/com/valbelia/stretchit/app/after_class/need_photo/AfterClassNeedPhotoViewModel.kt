/*
 * Uploads a picked photo for the event as a multipart request and reports the result as effects,
 * while logging analytics. The screen view is logged once on construction. event sends taps to
 * analytics and Upload to upload, which sends the request on the IO dispatcher and emits Success
 * or ShowError through the shared effect flow.
 */
package com.valbelia.stretchit.app.after_class.need_photo

import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
import com.valbelia.stretchit.services.utils.MimeTypeServicing
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AfterClassNeedPhotoViewModel(
    private val eventId: Int,
    private val mediaRepository: MediaRepository,
    private val mediaTypeService: MimeTypeServicing
) : MviViewModel<NeedPhotoContract.State, NeedPhotoContract.Event, NeedPhotoContract.Effect>() {

    /**
     * The initial state is built with false, and nothing in this class writes to _state
     * afterwards.
     */
    override val _state: MutableStateFlow<NeedPhotoContract.State> = MutableStateFlow(NeedPhotoContract.State(false))

    init {
        sendViewScreenEvent(ViewScreens.CHALLENGE_ADD_PHOTO)
    }

    private fun upload(uri: Uri) {
        // toFile accepts only file-scheme uris and throws otherwise. This runs on the caller's
        // thread before the coroutine, so runCatching below does not catch it.
        val file = uri.toFile()
        val mimeType = mediaTypeService.get(uri)
        val requestFile: RequestBody = file.asRequestBody(mimeType)
        // The event id is sent as its own plain-text part, so 42 becomes the body "42".
        val idPart: RequestBody = eventId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("media[binaryContent]", file.name, requestFile)

        viewModelScope.launch(Dispatchers.IO) {
            // Any exception from the repository call or from reading data becomes a ShowError
            // effect instead of crashing the coroutine.
            runCatching {
                mediaRepository.upload(body, idPart).data
            }.onSuccess {
                _effect.emit(NeedPhotoContract.Effect.Success)
            }.onFailure {
                _effect.emit(NeedPhotoContract.Effect.ShowError(it))
            }
        }
    }

    override fun event(event: NeedPhotoContract.Event) {
        when (event) {
            NeedPhotoContract.Event.NotNow -> sendTapButtonEvent(ViewScreens.CHALLENGE_ADD_PHOTO, "not-now")
            NeedPhotoContract.Event.TakePicture -> sendTapButtonEvent(ViewScreens.CHALLENGE_ADD_PHOTO, "take-photo")
            is NeedPhotoContract.Event.Upload -> upload(event.uri)
        }
    }
}
