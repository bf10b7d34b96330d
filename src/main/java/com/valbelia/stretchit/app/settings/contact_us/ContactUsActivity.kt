package com.valbelia.stretchit.app.settings.contact_us

import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.photo_picker.PhotoPickerDialog
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.ui.components.CustomToast
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import com.valbelia.stretchit.utils.ViewScreens

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class ContactUsActivity : FragmentActivity() {

    private val viewModel: ContactUsViewModel by inject()

    /**
     * Enabled from creation, so every back press goes through close().
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            close()
        }
    }

    private fun close() {
        finish()
    }

    private fun handleAction(action: ContactUsActions) {
        when (action) {
            is ContactUsActions.ChangeState -> {
                viewModel.changeState(action.state)
            }

            ContactUsActions.Close -> {
                close()
            }

            ContactUsActions.RemovePhoto -> {
                // Copies the current state with only the photo cleared, keeping the other fields.
                val state = viewModel.screenState.value.copy(photoUri = null)
                viewModel.changeState(state)
            }

            ContactUsActions.AddPhoto -> {
                val dialog = PhotoPickerDialog.newInstance { uri ->
                    val state = viewModel.screenState.value.copy(photoUri = uri)
                    viewModel.changeState(state)
                }
                dialog.show(supportFragmentManager, null)
            }

            ContactUsActions.Send -> {
                val dialog = getAlertDialogBuilder().apply {
                    f(R.string.contact_success_title)
                    b(R.string.contact_success_message)
                    // The request is sent only after this confirmation; the tap event is logged
                    // before the send starts.
                    d(R.string.send_message) { _, _ ->
                        sendTapButtonEvent(ViewScreens.CONTACT_US, "send-support-request")
                        viewModel.contact(this@ContactUsActivity)
                    }
                    c(R.string.cancel) { _, _ ->

                    }
                }
                dialog.a()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            val state by viewModel.screenState.collectAsState()
            ContactUsScreen(state = state, onAction = ::handleAction)
        }

        sendViewScreenEvent(ViewScreens.CONTACT_US)

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // Collects for the activity's lifetime, so results arriving while stopped are still
        // handled.
        lifecycleScope.launch {
            viewModel.result.collect {
                if (it.isError()) {
                    val e = it.error
                    // Only an exactly empty message is swapped for a generic one; a null error or
                    // message goes to the else branch.
                    if (e?.message == "") {
                        showErrorMessage(Exception("Error"))
                    } else {
                        showErrorMessage(it.error)
                    }
                } else if (it.isSuccess()) {
                    CustomToast.show(this@ContactUsActivity, R.string.settings_support_success)
                    // Only success closes the screen; on error it stays open for another attempt.
                    close()
                }
            }
        }
    }

}
