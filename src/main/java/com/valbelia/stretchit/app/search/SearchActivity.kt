/*
 * Hosts the Compose search screen and turns its events and the view model's effects into
 * navigation. UI events from SearchScreen go through handleEvent: scheduling and closing are
 * handled here, and every other event is forwarded to SearchViewModel. The activity collects the
 * view model's effect flow while it is at least STARTED, and each effect opens a filter, a lesson,
 * a program, a result list, a toast or a dialog. Opening a lesson or program first checks login
 * and access. When a check fails, it launches a sign-in or subscription screen whose non-null
 * result comes back as an id and is sent back to the view model as an open-by-id event. The three
 * launchers must be registered in onCreate before that first OnCreate event is sent.
 */
package com.valbelia.stretchit.app.search

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.challenge.ChallengeActivity
import com.valbelia.stretchit.app.filter.FilterActivity
import com.valbelia.stretchit.app.filter.dataset.FilterType
import com.valbelia.stretchit.app.filter.results.FilterResultActivity
import com.valbelia.stretchit.app.joined_challenge.JoinedChallengeActivity
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.app.offline.offlineDialog
import com.valbelia.stretchit.app.schedule_lesson.ScheduleLessonDialog
import com.valbelia.stretchit.app.search.dataset.SearchEffect
import com.valbelia.stretchit.app.search.dataset.SearchEvent
import com.valbelia.stretchit.app.search.views.SearchScreen
import com.valbelia.stretchit.app.sign_module.AuthorizationContract
import com.valbelia.stretchit.app.sign_module.SignActivity
import com.valbelia.stretchit.app.sign_module.SignConfig
import com.valbelia.stretchit.app.subscribe.SubscribeInput
import com.valbelia.stretchit.app.subscribe.SubscriptionContract
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.ui.components.CustomToast
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Locale

class SearchActivity : FragmentActivity() {

    /**
     * Resolved lazily through Koin on first access; it supplies the state rendered by Compose, the
     * effect stream and the login and access checks.
     */
    val viewModel: SearchViewModel by inject()

    /**
     * The launchers are registered in onCreate, as the Activity Result API requires registration
     * before the activity starts; touching them earlier throws because they are lateinit.
     */
    lateinit var subsClassAction: ActivityResultLauncher<SubscribeInput>
    lateinit var signClassAction: ActivityResultLauncher<SignConfig>
    lateinit var signProgramAction: ActivityResultLauncher<SignConfig>

    /**
     * Scheduling a lesson needs a logged-in user, so a guest is sent to SignActivity instead of
     * seeing the dialog; the view model never receives that event or CloseClick.
     */
    fun handleEvent(event: SearchEvent) {
        when (event) {
            is SearchEvent.ClickScheduleLesson -> {
                if (viewModel.isLogged()) {
                    ScheduleLessonDialog.newInstance(event.lesson).show(supportFragmentManager, null)
                } else {
                    SignActivity.start(this, false, false)
                }
            }
            SearchEvent.CloseClick -> {
                finish()
            }
            else -> {
                viewModel.handleEvent(event)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            // Reading the collected value inside setContent makes the screen recompose whenever
            // the view model publishes a new state.
            val state = viewModel.state.collectAsState().value

            SearchScreen(
                state = state,
                event = this@SearchActivity::handleEvent
            )
        }

        // A null result, such as a cancelled subscription flow, is ignored; a returned id
        // re-requests that class so the normal OpenClass path runs again with the new access.
        subsClassAction =
            registerForActivityResult(SubscriptionContract()) { value ->
                value?.let {
                    viewModel.handleEvent(SearchEvent.OpenClassById(value))
                }
            }
        signClassAction =
            registerForActivityResult(AuthorizationContract()) { value ->
                value?.let {
                    viewModel.handleEvent(SearchEvent.OpenClassById(value))
                }
            }
        // Same round trip as for classes, but the returned id reopens a program.
        signProgramAction =
            registerForActivityResult(AuthorizationContract()) { value ->
                value?.let {
                    viewModel.handleEvent(SearchEvent.OpenProgramById(value))
                }
            }

        // Sent only after the content and all launchers are set up, so any effect it triggers can
        // already use them.
        viewModel.handleEvent(SearchEvent.OnCreate)

        // repeatOnLifecycle cancels collection when the activity stops and restarts it on start,
        // so effects are only acted on while the activity is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect { effect ->

                    log("SearchFragment.effect.onEach(${effect.javaClass.simpleName})")

                    when (effect) {
                        is SearchEffect.OpenFilter -> {
                            // The filter pair holds the lessons filter in first and the programs
                            // filter in second; the flag decides which half and which list are
                            // passed to FilterActivity.
                            if (effect.isLessonsFilterOpen) {
                                FilterActivity.start(
                                    this@SearchActivity,
                                    effect.lessons,
                                    effect.filter.first
                                )
                            } else {
                                FilterActivity.start(
                                    this@SearchActivity,
                                    effect.filter.second,
                                    effect.programsIds
                                )
                            }
                        }
                        is SearchEffect.OpenClass -> {
                            // Checks run in order: a guest signs in with the lesson id attached; a
                            // user with access opens it. Without access a free lesson still opens,
                            // otherwise the subscription screen opens. For example, a logged-in
                            // user without access taps a paid lesson: subsClassAction launches,
                            // and its returned id comes back as OpenClassById.
                            if (!viewModel.isLogged()) {
                                signClassAction.launch(
                                    SignConfig(
                                        true,
                                        false,
                                        false,
                                        effect.lesson.id
                                    )
                                )
                            } else {
                                if (viewModel.isHasAccess()) {
                                    LessonActivity.start(
                                        effect.lesson,
                                        this@SearchActivity,
                                        null
                                    )
                                } else {
                                    if (effect.lesson.isFree()) {
                                        LessonActivity.start(
                                            effect.lesson,
                                            this@SearchActivity,
                                            null
                                        )
                                    } else {
                                        subsClassAction.launch(
                                            SubscribeInput(
                                                viewModel.isNeedWebUpdate(),
                                                effect.lesson.id,
                                                null
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        is SearchEffect.OpenProgram -> {
                            // The login check comes first, so is_joined is only consulted for
                            // logged-in users; joined programs open by id, others open with the
                            // full program object.
                            when {
                                !viewModel.isLogged() -> {
                                    signProgramAction.launch(
                                        SignConfig(
                                            true,
                                            false,
                                            false,
                                            effect.program.id
                                        )
                                    )
                                }
                                effect.program.is_joined -> {
                                    JoinedChallengeActivity.start(
                                        this@SearchActivity,
                                        effect.program.id
                                    )
                                }
                                else -> {
                                    ChallengeActivity.start(
                                        this@SearchActivity,
                                        effect.program
                                    )
                                }
                            }
                        }
                        is SearchEffect.ShowError -> {
                            this@SearchActivity.showErrorMessage(effect.error)
                        }
                        is SearchEffect.LessonScheduled -> {
                            // Non-breaking spaces keep the abbreviated month, day and year
                            // together on one line inside the toast; the pattern uses the device's
                            // default locale.
                            val formatter = SimpleDateFormat("MMM\u00a0d,\u00a0yyyy", Locale.getDefault())
                            CustomToast.show(
                                this@SearchActivity,
                                getString(
                                    R.string.user_event_is_scheduled,
                                    effect.event.name,
                                    formatter.format(effect.event.start_time)
                                )
                            )
                        }
                        is SearchEffect.OpenClasses ->
                            FilterResultActivity.start(
                                this@SearchActivity,
                                FilterType.Classes,
                                effect.lessons,
                                true,
                                0
                            )
                        is SearchEffect.OpenPrograms ->
                            FilterResultActivity.start(
                                this@SearchActivity,
                                FilterType.Programs,
                                effect.programs,
                                true,
                                0
                            )
                        // The offline dialog is created on every such effect and shown without a
                        // tag.
                        SearchEffect.ShowOfflineMessage -> {
                            this@SearchActivity.offlineDialog(true)
                                .show(supportFragmentManager, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every resume, including the first one right after onCreate, so the view model
     * receives Resume after OnCreate.
     */
    override fun onResume() {
        super.onResume()
        viewModel.handleEvent(SearchEvent.Resume)
    }

}
