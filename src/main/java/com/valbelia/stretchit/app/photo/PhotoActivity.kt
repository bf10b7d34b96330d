/*
 * Shows a list of media items in detail, starting at a chosen position, by tying a view model to a
 * Compose screen. start puts the list and position into the intent, and keeps the placeholder and
 * selected id in companion fields. onCreate reads the extras back, sends Init, collects one-off
 * effects while started and renders the state. A remove request waits for a confirmation dialog,
 * while other events go straight to the view model.
 */
package com.valbelia.stretchit.app.photo

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.photo.dto.PhotoDetailsContract.Effect
import com.valbelia.stretchit.app.photo.dto.PhotoDetailsContract.Event
import com.valbelia.stretchit.app.photo.views.PhotoDetailsScreen
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.ui.components.CustomToast
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhotoActivity : ComponentActivity() {

    val viewModel by viewModel<PhotoViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // runCatching swallows any failure while reading extras or sending Init, so the screen
        // still renders without an Init event.
        runCatching {
            val list = intent?.let {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableArrayListExtra(MEDIA, Media::class.java)
                } else {
                    it.getParcelableArrayListExtra<Media>(MEDIA)
                })?.toList() ?: emptyList()
            }.orEmpty()
            // Falls back to 0 when the extra is absent.
            val pos = intent.getIntExtra(POSITION, 0)

            viewModel.handleEvent(Event.Init(list, pos))
        }

        lifecycleScope.launch {
            // Effects are collected only while at least STARTED, and collection restarts each time
            // the activity is started again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect {
                    when (it) {
                        Effect.CloseScreen -> finish()
                        is Effect.ShowError -> {
                            showErrorMessage(it.error)
                        }

                        // Removal shows a toast and then closes the screen.
                        Effect.RemoveSuccess -> {
                            CustomToast.show(this@PhotoActivity, R.string.photo_removed)
                            finish()
                        }
                    }
                }
            }
        }
        setContent {
            val state by viewModel.state.collectAsState()
            PhotoDetailsScreen(state, ::handleEvent)
        }
    }

    /**
     * Event.Remove reaches the view model only after "yes" is tapped, and "no" sends it nothing.
     */
    fun handleEvent(event: Event) {
        if (event is Event.Remove) {
            sendTapButtonEvent(ViewScreens.PHOTO_DETAILS, "remove")
            getAlertDialogBuilder()
                .setMessage("")
                .setTitle(R.string.sure_to_delete)
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    sendTapButtonEvent(ViewScreens.PHOTO_DETAILS, "delete-yes")
                    viewModel.handleEvent(event)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.no) { dialog, _ ->
                    sendTapButtonEvent(ViewScreens.PHOTO_DETAILS, "delete-no")
                    dialog.cancel()
                }
                .show()
        } else {
            viewModel.handleEvent(event)
        }
    }

    override fun onDestroy() {
        // Drops the drawable reference that start stored in the companion.
        selectedPlaceholder = null
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs only when returning from the stopped state, so OnResume is never sent on
        // first launch.
        viewModel.handleEvent(Event.OnResume)
    }

    companion object {
        private const val MEDIA = "MEDIA"
        private const val POSITION = "position"
        /**
         * These companion fields are static state shared by every instance.
         */
        var selectedId: Int? = null
        var selectedPlaceholder: Drawable? = null

        fun start(context: Context, media: List<Media>, position: Int, placeholder: Drawable?) {
            val intent = Intent(context, PhotoActivity::class.java)
            intent.putParcelableArrayListExtra(MEDIA, ArrayList(media))
            intent.putExtra(POSITION, position)
            selectedPlaceholder = placeholder
            // An out-of-range position gives 0, for example position 3 in a two-item list.
            selectedId = media.getOrNull(position)?.id ?: 0
            context.startActivity(intent)
        }
    }
}
