/*
 * Shows the downloaded lessons in the shared LessonsScreen composable, with state from an injected
 * DownloadsViewModel and subscription access from SubscribeViewModel. Every route to a lesson goes
 * through openLessonOrSubscription: logged-out users are sent to sign-in, users without access are
 * sent to the subscription screen, and everyone else opens LessonActivity. Results from sign-in or
 * subscription return through updateAndOpen. The view model pushes LessonsAction events through
 * actionState. After its first value, any emission from hostBackStack closes the activity.
 */
package com.valbelia.stretchit.app.downloads

import android.content.DialogInterface
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.filter.FilterActivity
import com.valbelia.stretchit.app.host.dataset.RequireAction
import com.valbelia.stretchit.app.host.hostBackStack
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.app.lessons.dataset.LessonsAction
import com.valbelia.stretchit.app.lessons.views.LessonsScreen
import com.valbelia.stretchit.app.schedule_lesson.ScheduleLessonDialog
import com.valbelia.stretchit.app.sign_module.AuthorizationContract
import com.valbelia.stretchit.app.sign_module.SignActivity
import com.valbelia.stretchit.app.sign_module.SignConfig
import com.valbelia.stretchit.app.subscribe.SubscribeInput
import com.valbelia.stretchit.app.subscribe.SubscribeViewModel
import com.valbelia.stretchit.app.subscribe.SubscriptionContract
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.ui.compose.DefaultTextButton

import androidx.compose.ui.Alignment

import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.android.ext.android.inject

class DownloadsActivity : FragmentActivity() {

    private val viewModel by inject<DownloadsViewModel>()
    private val subscribeViewModel by inject<SubscribeViewModel>()

    /**
     * Both launchers are registered as property initializers, so they exist before the activity
     * starts. A null result is dropped, so a cancelled flow changes nothing.
     */
    private val subsAction = registerForActivityResult(SubscriptionContract()) {
        it?.let {
            viewModel.updateAndOpen(it)
        }
    }

    private val signAction = registerForActivityResult(AuthorizationContract()) {
        it?.let {
            viewModel.updateAndOpen(it)
        }
    }

    /**
     * trackOpenClass runs before any branch, even when the call then returns early. The
     * subscription screen opens only when all three checks fail: the lesson is not free, isCanOpen
     * is false and isAvailable is false. If any one of them holds, the lesson opens directly.
     * ignoreSubscription matters only for logged-out users, and when true it skips sign-in
     * entirely.
     */
    private fun openLessonOrSubscription(lesson: Lesson, ignoreSubscription: Boolean = false) {
        viewModel.trackOpenClass()
        if (viewModel.isLogged) {
            if (!lesson.isFree() && !viewModel.isCanOpen && !lesson.isAvailable) {
                subsAction.launch(SubscribeInput(viewModel.isNeedWebUpdate, lesson.id, null))
            } else {
                LessonActivity.start(lesson, this, null)
            }
        } else {
            if (ignoreSubscription) return
            if (lesson.isFree()) {
                // For a free lesson, RequireAction.OPEN_CLASS is recorded before sign-in starts.
                // onResume resets it to NONE, so the flag lasts only until the user comes back.
                viewModel.setFreeSign(RequireAction.OPEN_CLASS)
            }
            signAction.launch(SignConfig(requestId = lesson.id))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        viewModel.actionState.observe(this) { action ->
            handleLessonsAction(action)
        }

        // The first value is skipped, so only a later back-stack emission finishes the screen.
        // Collection stops with lifecycleScope when the activity is destroyed.
        hostBackStack.drop(1).onEach { finish() }.launchIn(lifecycleScope)

        setContent {

            val filter by viewModel.filter.collectAsState()
            val data by viewModel.lessonsData.collectAsState()
            val subsState by subscribeViewModel.state.userFlow.collectAsState()

            LessonsScreen(
                stringResource(R.string.downloads),
                viewModel.isLogged,
                filter,
                true,
                false,
                ::finish,
                {
                    // The filter screen gets the current lesson list and the current filter value,
                    // not live flows.
                    FilterActivity.start(this, viewModel.lessons, viewModel.filter.value)
                },
                { },
                data.data.orEmpty(),
                data.isLoading,
                null,
                viewModel::changeLesson,
                ::openLessonOrSubscription,
                { lesson ->
                    if (viewModel.isLogged) {
                        // Only logged-in users can schedule a lesson. Everyone else is sent to
                        // sign-in with both flags false.
                        ScheduleLessonDialog.newInstance(lesson).show(supportFragmentManager, null)
                    } else {
                        SignActivity.start(this@DownloadsActivity, false, false)
                    }
                },
                { },
                viewModel::deleteFromDisk,
                subsState?.isHasAccess ?: false,
            ) {
                DefaultTextButton(
                    ::clearCache,
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(start = 24.dp, end = 24.dp, bottom = 30.dp),
                ) {
                    Text(text = stringResource(R.string.clear_cache))
                }
            }

        }

    }

    private fun handleLessonsAction(action: LessonsAction) {
        when (action) {

            is LessonsAction.Error -> showErrorMessage(action.error)

            is LessonsAction.OpenLesson -> openLessonOrSubscription(action.lesson)

            // Every other action kind is ignored here.
            LessonsAction.Exit -> finish()

            else -> {}

        }
    }

    override fun onDestroy() {
        // Clears the filter kept statically on FilterActivity when this screen is destroyed.
        FilterActivity.lastLessonsFilter = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset before resume() runs, so the view model never sees a stale OPEN_CLASS
        // while it refreshes.
        viewModel.setFreeSign(RequireAction.NONE)
        viewModel.resume()
    }

    /**
     * removeAll and finish run only after the user confirms. Cancel uses the shared no-op
     * listener, so the dialog just closes.
     */
    private fun clearCache() {
        getAlertDialogBuilder().let {
            it.setTitle(R.string.clear_cache)
            it.setMessage(R.string.clear_downloads)
            it.setPositiveButton(R.string.ok) { _, _ ->
                viewModel.removeAll()
                finish()
            }
            it.setNegativeButton(R.string.cancel, ignoreDialogClick)
            it.show()
        }
    }

    companion object {
        /**
         * A no-op listener shared by all instances. Pressing the button only dismisses the dialog.
         */
        private val ignoreDialogClick = DialogInterface.OnClickListener{ _, _ ->

        }
    }

}
