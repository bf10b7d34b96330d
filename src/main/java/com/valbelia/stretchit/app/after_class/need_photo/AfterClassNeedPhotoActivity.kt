/*
 * Hosts the need-photo step in Compose. It gets a view model keyed by lessonId from Koin and shows
 * the screen with a picker that opens a photo dialog. It then follows the view model's one-off
 * effects, moving on after a successful upload or showing the error.
 */
package com.valbelia.stretchit.app.after_class.need_photo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import com.valbelia.stretchit.app.photo_picker.PhotoPickerDialog
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun NeedPhotoScreenWrapper(activity: FragmentActivity, lessonId: Int, openNext: () -> Unit) {
  val context = LocalContext.current
  val viewModel: AfterClassNeedPhotoViewModel = koinViewModel { parametersOf(lessonId) }
  val openPhotoPicker: () -> Unit = remember {
    {
      // A null uri sends no Upload event, so nothing is uploaded.
      PhotoPickerDialog.newInstance { uri -> uri?.let { viewModel.event(NeedPhotoContract.Event.Upload(it)) } }
        .show(activity.supportFragmentManager, null)
    }
  }

  NeedPhotoScreen(openPhotoPicker, openNext)

  // Keyed on Unit, so collection starts once when this enters composition and is cancelled when it
  // leaves.
  LaunchedEffect(Unit) {
    viewModel.effect.onEach {
      when (it) {
        NeedPhotoContract.Effect.Success -> openNext()
        is NeedPhotoContract.Effect.ShowError -> context.showErrorMessage(it.error)
      }
    }.launchIn(this)
  }
}
