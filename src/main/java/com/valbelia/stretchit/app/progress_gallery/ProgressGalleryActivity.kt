/*
 * Shows the progress photo gallery in Compose, drawing the view model's state flow, and turns the
 * view model's one-off effects into an error message or the full-screen photo screen. Screen
 * events pass through eventHook: adding a photo and going back are handled here, and every other
 * event goes to the view model. The media list and an optional challenge id travel in the
 * launching intent and reach the view model as Koin parameters.
 */
package com.valbelia.stretchit.app.progress_gallery

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.app.about_package.ActivityArgs
import com.valbelia.stretchit.app.photo.PhotoActivity
import com.valbelia.stretchit.app.photo_picker.PhotoPickerDialog
import com.valbelia.stretchit.app.progress_gallery.dataset.GalleryContract.Effect
import com.valbelia.stretchit.app.progress_gallery.dataset.GalleryContract.Event
import com.valbelia.stretchit.app.progress_gallery.views.GalleryScreen
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ProgressGalleryActivity : FragmentActivity() {

    companion object {

        private const val MEDIA = "MEDIA"

        /**
         * Only the first 20 items of media are sent. A null challengeId leaves the "challenge"
         * extra out, which viewModelParameters then reads as -1.
         */
        fun start(context: Context, media: List<Media>, challengeId: Int?) {
            val intent = Intent(context, ProgressGalleryActivity::class.java).apply {
                challengeId?.let {
                    putExtra("challenge", it)
                }
                putParcelableArrayListExtra(MEDIA, ArrayList(media.take(20)))
            }
            context.startActivity(intent)
        }

    }

    /**
     * The parameters lambda runs when the view model is first resolved, so it reads the intent
     * that started this activity.
     */
    private val viewModel: ProgressGalleryViewModel by viewModel(parameters = {
        viewModelParameters(this)
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            val state = viewModel.state.collectAsState()
            GalleryScreen(
                state = state.value,
                event = ::eventHook,
            )
        }
        lifecycleScope.launch {
            // Effects are collected only while the activity is at least STARTED; collection is
            // cancelled when it stops and begins again when it starts.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect {
                    when (it) {
                        is Effect.ShowError -> showErrorMessage(it.error)
                        is Effect.OpenMedia -> {
                            PhotoActivity.start(
                                this@ProgressGalleryActivity,
                                it.mediaList,
                                it.position,
                                it.drawable
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including a return from PhotoActivity, so the view model learns
        // each time the screen is back in front.
        viewModel.event(Event.OnResume)
    }

    override fun onStart() {
        super.onStart()
        sendViewScreenEvent(ViewScreens.PHOTO_GALLERY)
    }

    fun eventHook(event: Event) {
        when (event) {
            Event.AddPhoto -> {
                // The chosen uri goes to the view model as an UploadMedia event; the dialog is
                // shown without a tag.
                PhotoPickerDialog.newInstance { uri ->
                    viewModel.event(Event.UploadMedia(uri))
                }.show(supportFragmentManager, null)
            }

            Event.Back -> finish()

            else -> viewModel.event(event)
        }
    }

    private fun viewModelParameters(activity: ProgressGalleryActivity): ParametersHolder {
        // On API 33 and above the list is read through ActivityArgs; older versions use the
        // untyped getter. A missing intent or a missing extra gives an empty list.
        val argument = activity.intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityArgs.getMediaListExtra(it)
            } else {
                it.getParcelableArrayListExtra<Media>(MEDIA)
            }
        } ?: listOf<Media>()
        // -1 stands for "no challenge" when the extra is absent. The order of the values passed to
        // parametersOf (list first, then id) must match how the view model's definition reads
        // them.
        val challenge = activity.intent?.getIntExtra("challenge", -1)
        return parametersOf(argument, challenge)
    }

}
