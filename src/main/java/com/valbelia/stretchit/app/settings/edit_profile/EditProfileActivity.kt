/*
 * Hosts the edit-profile screen in Compose: it draws the view model's screen state and sends each
 * user action from the screen back through handleAction. Height, weight and birthday edits copy
 * the current state and push it to the view model, while avatar, save and password actions call
 * view model methods directly. Results from the view model are collected only while the activity
 * is at least started. Each new result object is shown once, either as an error message or as a
 * toast taken from a Pair payload.
 */
package com.valbelia.stretchit.app.settings.edit_profile

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.valbelia.stretchit.app.photo_picker.PhotoPickerDialog
import com.valbelia.stretchit.app.settings.edit_profile.dataset.EditProfileActions
import com.valbelia.stretchit.app.settings.edit_profile.dataset.EditProfileState
import com.valbelia.stretchit.app.settings.edit_profile.views.EditProfileScreen
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.ui.components.CustomToast
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class EditProfileActivity : FragmentActivity() {

    /**
     * The view model is resolved lazily from Koin on first access.
     */
    private val viewModel by inject<EditProfileViewModel>()

    // The last result already shown, so a value replayed on restart is not shown again.
    private var lastShownResult: Any? = null

    private fun handleAction(actions: EditProfileActions) {
        when (actions) {
            EditProfileActions.ChangeAvatar -> {
                sendTapButtonEvent(ViewScreens.EDIT_PROFILE, "change-photo")
                // The picker callback ignores a null uri, so closing the picker without choosing
                // leaves the avatar unchanged.
                PhotoPickerDialog.newInstance { uri -> uri?.let(viewModel::updateAvatar) }.show(supportFragmentManager, null)
            }
            EditProfileActions.CloseScreen -> this.finish()
            EditProfileActions.SaveChanges -> viewModel.updateUser()
            is EditProfileActions.ChangeState -> {
                viewModel.changeState(actions.state)
            }
            is EditProfileActions.UpdatePassword -> {
                // Hide the keyboard before submitting; failures are ignored
                runCatching {
                    // The content root supplies the window token that hideSoftInputFromWindow
                    // needs.
                    val view: View? = findViewById(android.R.id.content)
                    if (view == null) return@runCatching
                    val inputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
                viewModel.changePassword(actions.newPassword)
            }
            is EditProfileActions.ChangeHeight -> {
                // The cast assumes screenState holds an EditProfileState. Only height is replaced
                // and every other field is carried over; weight and birthday below follow the same
                // pattern.
                val oldState = viewModel.screenState.value as EditProfileState
                viewModel.changeState(oldState.copy(height = actions.result))
            }
            is EditProfileActions.ChangeWeight -> {
                val oldState = viewModel.screenState.value as EditProfileState
                viewModel.changeState(oldState.copy(weight = actions.result))
            }
            is EditProfileActions.ChangeDate -> {
                val oldState = viewModel.screenState.value as EditProfileState
                viewModel.changeState(oldState.copy(birthday = actions.date))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // collectAsState recomposes the screen each time screenState emits, and reads the same
            // cast state as handleAction.
            val screenState = viewModel.screenState.collectAsState().value as EditProfileState
            EditProfileScreen(screenState, ::handleAction)
        }
        sendViewScreenEvent(ViewScreens.EDIT_PROFILE)
        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarted when it starts again,
            // which can replay the latest result and is why lastShownResult is checked.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.result.collect { result ->
                    if (result === lastShownResult) return@collect
                    // The check compares identity, so only the same instance is skipped; a new but
                    // equal result is still shown.
                    lastShownResult = result
                    // A success shows a toast only when data is a Pair with a non-null second
                    // value. For example, Pair(x, "Saved") shows "Saved", and any other data shows
                    // nothing.
                    if (result.isError) {
                        this@EditProfileActivity.showErrorMessage(result.error)
                    } else if (result.isSuccess) {
                        (result.data as? Pair<*, *>)?.second?.let {
                            CustomToast.show(this@EditProfileActivity, it.toString())
                        }
                    }
                }
            }
        }
    }
}
