/*
 * Shows the details screen of a joined program in Compose and routes work between the UI, its view
 * model and other screens. The screen draws the view model's state and passes user events to
 * handleEvent. handleEvent opens the settings and photo-picker dialogs itself and hands every
 * other event to the view model. One-off effects from the view model are collected only while the
 * activity is started, and each becomes navigation, an error message or finish. On each creation a
 * scheduling dialog may also appear, depending on flags held in StretchitApplication, and the
 * activity finishes when the host back stack changes or the manage dialog reports a cancel.
 */
package com.valbelia.stretchit.app.joined_challenge

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.app.ComposeUtils
import com.valbelia.stretchit.app.host.hostBackStack
import com.valbelia.stretchit.app.joined_challenge.manage_v2_program.ManageV2ProgramDialog
import com.valbelia.stretchit.app.joined_challenge.views.JoinedProgramScreen
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.app.manage_challenge.ManageChallengeDialogFragment
import com.valbelia.stretchit.app.manage_challenge.ManageChallengeListener
import com.valbelia.stretchit.app.photo.PhotoActivity
import com.valbelia.stretchit.app.photo_picker.PhotoPickerDialog
import com.valbelia.stretchit.app.program_schedule_time.ProgramScheduleTimeDialog
import com.valbelia.stretchit.app.progress_gallery.ProgressGalleryActivity
import com.valbelia.stretchit.app.home.views.restDayHelpDialog
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class JoinedChallengeActivity : AppCompatActivity(), ManageChallengeListener {

    companion object {
        private const val PARAM_CHALLENGE = "challenge"

        /**
         * Only the program id travels in the intent; the view model receives it later through
         * parametersOf.
         */
        fun start(context: Context, id: Int) {
            context.startActivity(
                Intent(
                    context,
                    JoinedChallengeActivity::class.java
                )
                    .putExtra(PARAM_CHALLENGE, id)
            )
        }

        /**
         * Builds the same intent as the id overload: only program.id is sent, so the rest of the
         * wrapper does not reach the new screen.
         */
        fun start(context: Context, userProgram: JoinedChallengeWrapper) {
            context.startActivity(
                Intent(
                    context,
                    JoinedChallengeActivity::class.java
                )
                    .putExtra(PARAM_CHALLENGE, userProgram.program.id)
            )
        }
    }

    /**
     * Read again from the intent on each access; if the extra is missing, the value is 0.
     */
    private val viewModelParameters: Int
        get() = intent.getIntExtra(PARAM_CHALLENGE, 0)

    /**
     * Koin creates the view model lazily on first access, passing the program id as its parameter.
     */
    private val viewModel: JoinedChallengeViewModel by viewModel { parametersOf(viewModelParameters) }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            // Each new state value recomposes JoinedProgramScreen.
            val state = viewModel.state.collectAsState()
            JoinedProgramScreen(state.value, ::handleEvent)
        }

        lifecycleScope.launch {
            // Collection runs only between onStart and onStop and restarts on each start, so this
            // block does not handle effects emitted while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect { effect ->
                    when (effect) {
                        is JoinedProgramContract.Effect.OpenLesson -> {
                            // The open is tracked before the lesson screen starts.
                            viewModel.trackOpenClass()
                            LessonActivity.start(effect.lesson, this@JoinedChallengeActivity, effect.event)
                        }

                        is JoinedProgramContract.Effect.ShowError -> {
                            showErrorMessage(effect.error)
                        }

                        is JoinedProgramContract.Effect.OpenAllPhotos ->
                            ProgressGalleryActivity.start(
                                this@JoinedChallengeActivity,
                                effect.images,
                                effect.programId
                            )

                        is JoinedProgramContract.Effect.OpenPhoto ->
                            PhotoActivity.start(
                                this@JoinedChallengeActivity,
                                effect.images,
                                effect.position,
                                effect.drawable
                            )

                        // A rest day shows a help dialog instead of opening a lesson.
                        JoinedProgramContract.Effect.ShowRestStub ->
                            this@JoinedChallengeActivity.restDayHelpDialog().show(supportFragmentManager, null)

                        JoinedProgramContract.Effect.Canceled -> finish()
                    }
                }
            }
        }

        // Skip the current back stack value and close once it changes
        hostBackStack
            .drop(1)
            .onEach { finish() }
            .launchIn(lifecycleScope)

        // Sends the program the view model already holds back in as UpdateInfo; if userProgram is
        // null, no event is sent.
        viewModel.userProgram?.let { viewModel.event(JoinedProgramContract.Event.UpdateInfo(it)) }
        // The flags are checked in order, so at most one dialog appears per creation. Each flag is
        // cleared before the dialog is built, so it is used up even when the program or challenge
        // is null and no dialog shows.
        if (StretchitApplication.isNeedRescheduleTime()) {
            StretchitApplication.setNeedRescheduleTime(false)
            viewModel.userProgram?.program?.let { program ->
                ProgramScheduleTimeDialog.newInstance(program) {
                    viewModel.event(JoinedProgramContract.Event.Update)
                }
                    .show(supportFragmentManager, "ProgramScheduleTimeDialog")
            }
        } else if (StretchitApplication.isNeedRescheduleTimeV2()) {
            StretchitApplication.setNeedRescheduleTimeV2(false)
            viewModel.challenge?.let { challenge ->
                ManageV2ProgramDialog.newInstance(challenge).show(supportFragmentManager, "manageChallengeDialog")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // If userProgram is null, the nullable string concatenation produces
        // "null-program-details".
        sendViewScreenEvent(viewModel.userProgram?.name + "-program-details")
    }

    /**
     * onRestart runs only when the activity returns from being stopped, for example after a
     * lesson, so a refresh happens then and not on first launch.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel.event(JoinedProgramContract.Event.Update)
    }

    /**
     * Events that need a FragmentManager or finish are handled here; all others go to the view
     * model unchanged.
     */
    private fun handleEvent(event: JoinedProgramContract.Event) {
        when (event) {
            JoinedProgramContract.Event.OpenSettings -> {
                viewModel.challenge?.let {
                    ManageChallengeDialogFragment.newInstance(it.id)
                        .show(supportFragmentManager, "manageChallengeDialog")
                }
            }

            JoinedProgramContract.Event.Back -> finish()
            JoinedProgramContract.Event.AddPhoto -> {
                // If userProgram is null, toString yields the text "null" as the name.
                ComposeUtils.sendTapEvent(viewModel.userProgram?.name.toString(), "-program-details", "add-photo")

                // A null Uri, for example when the picker closes without a choice, sends no
                // upload.
                PhotoPickerDialog
                    .newInstance { uri: Uri? ->
                        uri?.let { viewModel.event(JoinedProgramContract.Event.UploadImage(it)) }
                    }
                    .show(supportFragmentManager, null)
            }

            else -> viewModel.event(event)
        }
    }

    /**
     * Called by the manage dialog after saving; the saved program refreshes the screen.
     */
    override fun onSaved(program: JoinedChallengeWrapper) {
        viewModel.event(JoinedProgramContract.Event.UpdateInfo(program))
    }

    /**
     * Closes the screen whatever object is passed.
     */
    override fun onCanceled(program: Any) {
        finish()
    }
}
