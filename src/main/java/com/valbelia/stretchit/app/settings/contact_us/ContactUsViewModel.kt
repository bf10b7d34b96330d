/*
 * Keeps the contact form in a StateFlow and sends it as a multipart feedback request. Every edit
 * goes through changeState, which recomputes isAllowedAction from the text fields and a private
 * loading flag. contact reads the current state, adds device and app details as text parts,
 * optionally attaches the chosen image, and calls UserRepository.feedbacks in viewModelScope. The
 * outcome is emitted on result as a Data success or error. The loading flag is raised and the
 * state re-validated before the request, so the send action is off while it runs.
 */
package com.valbelia.stretchit.app.settings.contact_us

import android.content.Context
import android.os.Build
import androidx.core.net.toFile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.SuccessResult
import com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.core_lib.viewModel.Data
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ContactUsViewModel(
    private val userRepository: UserRepository,
    private val mediaRepository: MediaRepository,
    state: State
): ViewModel() {

    /**
     * Email is prefilled from the signed-in user, or left empty when there is none, so the form
     * starts disabled.
     */
    val screenState = MutableStateFlow(ContactUsState(
        email = state.user?.email ?: "",
        subject = "",
        message = "",
        image = null,
        isAllowedAction = false
    ))
    private var isLoading = MutableStateFlow(false)
    /**
     * A MutableSharedFlow with default settings has no replay, so only collectors active at
     * emission time receive the result.
     */
    val result = MutableSharedFlow<Data<SuccessResult>>()

    /**
     * Capitalises the first letter and avoids repeating the maker: "motorola" with "motorola edge"
     * gives "Motorola edge", while "samsung" with "SM-G991B" gives "Samsung SM-G991B".
     */
    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            model.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
        } else {
            manufacturer.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            } + " " + model
        }
    }

    /**
     * Image is optional; all three text fields must contain non-whitespace characters and no
     * request may be in flight.
     */
    private fun isValid(state: ContactUsState): Boolean {
        return state.email.isNotBlank() && state.subject.isNotBlank() && state.message.isNotBlank() && !isLoading.value
    }

    fun changeState(state: ContactUsState) {
        // Any isAllowedAction passed in by the caller is discarded and recomputed.
        screenState.value = state.copy(isAllowedAction = isValid(state))
    }

    fun contact(context: Context) {
        val state = screenState.value
        // Text parts are built from the state at call time, before the coroutine starts.
        val body = mapOf(
            "user_email" to state.email.toRequestBody(),
            "subject" to state.subject.toRequestBody(),
            "body" to state.message.toRequestBody(),
            "deviceModel" to getDeviceName().toRequestBody(),
            "devicePlatform" to "android".toRequestBody(),
            "deviceVersion" to "${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})".toRequestBody(),
            "appVersion" to "4.30.2(3001035)".toRequestBody()
        )
        viewModelScope.launch {
            isLoading.emit(true)
            // Re-validating with isLoading true turns isAllowedAction off.
            changeState(screenState.value)
            runCatching {
                val imageUri = screenState.value.image
                if (imageUri != null) {
                    // toFile accepts only file-scheme Uris; any other scheme throws, and
                    // runCatching turns that into an error result.
                    val file = imageUri.toFile()
                    // The media type from MediaRepository becomes the content type of the
                    // attachment body.
                    val media = mediaRepository.get(context, imageUri)
                    val imageBody = file.asRequestBody(media)
                    val image = MultipartBody.Part.createFormData(
                        "attachment[binaryContent]", file.name, imageBody
                    )
                    userRepository.feedbacks(body,image).data
                } else{
                    userRepository.feedbacks(body).data
                }
            }.onSuccess {
                result.emit(Data.success(it))
            }.onFailure {
                result.emit(Data.error(it))
                // Loading is reset only after a failed request
                isLoading.emit(false)
                changeState(screenState.value)
            }
        }
    }

}
