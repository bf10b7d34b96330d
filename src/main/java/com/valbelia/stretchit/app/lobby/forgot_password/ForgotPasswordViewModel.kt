/*
 * Holds the state for the forgot-password screen and sends the reset request. email starts from
 * the constructor value and changes through changeEmail. forgot sets isSending, calls the
 * repository on the IO dispatcher, emits the outcome once on sendResult, and then clears
 * isSending.
 */
package com.valbelia.stretchit.app.lobby.forgot_password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.core_lib.dto.ForgotPasswordDto
import com.valbelia.stretchit.core_lib.modules.domain.AuthRepository
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(
    forgotEmail: String,
    private val authRepository: AuthRepository
) : ViewModel() {
    val email = MutableStateFlow(forgotEmail)
    /**
     * This SharedFlow is created with no replay, so a result emitted while no collector is
     * subscribed is not kept for later collectors.
     */
    val sendResult = MutableSharedFlow<Data<Unit>>()
    val isSending = MutableStateFlow(false)

    init {
        sendViewScreenEvent(ViewScreens.FORGOT_PASSWORD)
    }


    fun changeEmail(emailValue: String) {
        this.email.value = emailValue
    }

    fun forgot() {
        sendTapButtonEvent(ViewScreens.FORGOT_PASSWORD, "request")
        // isSending is set before launching, so the UI disables its inputs before the request
        // starts.
        isSending.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // runCatching turns a thrown repository error into a Data.error emission instead of an
            // exception.
            runCatching {
                authRepository.forgotPassword(ForgotPasswordDto(email.value)).data
            }.onSuccess { sendResult.emit(Data.success(Unit)) }
                .onFailure { sendResult.emit(Data.error(it)) }
            // This runs after either emission, so isSending is reset on success and on failure
            // alike.
            isSending.value = false
        }
    }
}
