/*
 * Hosts the search screen as a Compose view inside a fragment and turns the view model's state and
 * one-off effects into navigation. User events from the screen pass through handleEvent, which
 * handles scheduling locally and forwards everything else to the view model. The view model
 * answers with effects collected in onViewCreated, and each effect opens a filter, result, lesson,
 * program or sign-in screen, or shows a toast or an error. Sign-in and subscription run through
 * result launchers registered in onCreate, whose non-null results are sent back to the view model
 * as open-by-id events.
 */
package com.valbelia.stretchit.app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.challenge.ChallengeActivity
import com.valbelia.stretchit.app.filter.FilterActivity
import com.valbelia.stretchit.app.filter.FilterConfig
import com.valbelia.stretchit.app.filter.dataset.FilterType
import com.valbelia.stretchit.app.filter.filter_program.ProgramFilter
import com.valbelia.stretchit.app.filter.results.FilterResultActivity
import com.valbelia.stretchit.app.joined_challenge.JoinedChallengeActivity
import com.valbelia.stretchit.app.lesson.LessonActivity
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
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SearchFragment : Fragment() {

    /**
     * Resolved lazily from Koin on first access, so it is the same instance for the fragment's
     * lifetime.
     */
    private val viewModel: SearchViewModel by inject()

    /**
     * These launchers must be registered in onCreate, before the fragment reaches STARTED, or
     * registration throws.
     */
    private lateinit var signClassAction: ActivityResultLauncher<SignConfig>
    private lateinit var subsClassAction: ActivityResultLauncher<SubscribeInput>
    private lateinit var signProgramAction: ActivityResultLauncher<SignConfig>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Ties the composition to the view lifecycle, not the fragment, so it is disposed when
            // the view is torn down on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // collectAsState recomposes the screen on every new state, and all user actions
                // come back through handleEvent.
                SearchScreen(
                    state = viewModel.state.collectAsState().value,
                    event = ::handleEvent
                )
            }
        }

    /**
     * Scheduling is intercepted here because showing a dialog needs the fragment manager; every
     * other event goes straight to the view model.
     */
    private fun handleEvent(event: SearchEvent) {
        if (event is SearchEvent.ClickScheduleLesson) {
            // A signed-out user is sent to sign-in without a result launcher, so nothing resumes
            // the scheduling afterwards.
            if (viewModel.isLogged()) ScheduleLessonDialog.newInstance(event.lesson)
                .show(parentFragmentManager, null)
            else
                SignActivity.start(requireContext(), false, false)
        } else viewModel.handleEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null result carries the lesson id passed as requestCode below, and the class is
        // reopened through the view model, which runs the access check again.
        subsClassAction = registerForActivityResult(SubscriptionContract()) {
            if (it != null) {
                viewModel.handleEvent(SearchEvent.OpenClassById(it))
            }
        }

        // Same round trip after sign-in, using the lesson id put into SignConfig when the class
        // was opened while signed out.
        signClassAction = registerForActivityResult(AuthorizationContract()) {
            if (it != null) {
                viewModel.handleEvent(SearchEvent.OpenClassById(it))
            }
        }

        // A separate launcher keeps program ids apart from lesson ids, because both contracts
        // return only an id.
        signProgramAction = registerForActivityResult(AuthorizationContract()) {
            if (it != null) {
                viewModel.handleEvent(SearchEvent.OpenProgramById(it))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including the return from any activity launched below.
        viewModel.handleEvent(SearchEvent.Resume)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time a new view is created, for example when the fragment comes back from the
        // back stack, not only once per fragment.
        viewModel.handleEvent(SearchEvent.OnCreate)
        lifecycleScope.launch {
            // Collection is bound to the view lifecycle: it is cancelled below STARTED and started
            // again on each start, so navigation never runs while the fragment is in the
            // background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect {
                    this@SearchFragment.log("SearchFragment.effect.onEach(${it.javaClass.simpleName})")
                    when (it) {
                        is SearchEffect.OpenClasses -> {
                            // filtersCount is 0 because these results come from a search query and
                            // no filters were applied.
                            FilterResultActivity.start(
                                context = requireContext(),
                                filter = FilterType.Classes,
                                resultIds = it.lessons,
                                isFromSearch = true,
                                filtersCount = 0
                            )
                        }

                        is SearchEffect.OpenPrograms -> {
                            FilterResultActivity.start(
                                context = requireContext(),
                                filter = FilterType.Programs,
                                resultIds = it.programs,
                                isFromSearch = true,
                                filtersCount = 0
                            )
                        }

                        is SearchEffect.OpenFilter -> {
                            // The effect holds a pair of filters: the first is cast to
                            // FilterConfig for lessons and the second to ProgramFilter for
                            // programs, depending on which filter was opened.
                            if (it.isLessonsFilterOpen) FilterActivity.start(
                                context = requireContext(),
                                lessons = it.lessons,
                                config = it.filter.first as FilterConfig
                            )
                            else FilterActivity.start(
                                context = requireContext(),
                                filter = it.filter.second as ProgramFilter,
                                programsIds = it.programsIds
                            )
                        }

                        is SearchEffect.OpenClass -> {
                            // There are three outcomes: signed in with access or a free lesson
                            // opens it at once; signed in without access opens a subscription;
                            // signed out opens sign-in. The last two come back through the
                            // launchers registered in onCreate.
                            if (viewModel.isLogged()) {
                                when {
                                    viewModel.isHasAccess() || it.lesson.isFree() -> LessonActivity.start(
                                        it.lesson,
                                        requireActivity(),
                                        null
                                    )

                                    else -> subsClassAction.launch(
                                        SubscribeInput(
                                            isWebNeed = viewModel.isNeedWebUpdate(),
                                            requestCode = it.lesson.id,
                                            productId = null,
                                        )
                                    )
                                }
                            } else signClassAction.launch(
                                SignConfig(true, false, false, it.lesson.id)
                            )
                        }

                        is SearchEffect.OpenProgram -> {
                            if (viewModel.isLogged()) {
                                when {
                                    // A joined program opens its progress screen by id only, while
                                    // any other program passes the whole object to the challenge
                                    // screen.
                                    it.program.is_joined -> JoinedChallengeActivity.start(
                                        requireActivity(), it.program.id
                                    )

                                    else -> ChallengeActivity.start(
                                        requireActivity(), it.program
                                    )
                                }
                            } else {
                                // The first SignConfig flag asks for a result, which
                                // signProgramAction turns into OpenProgramById.
                                signProgramAction.launch(SignConfig(true, false, false, it.program.id))
                            }
                        }

                        is SearchEffect.LessonScheduled -> {
                            // Non-breaking spaces keep the abbreviated month, day and four-digit
                            // year together on one line in the toast, and month names follow the
                            // device locale.
                            val format =
                                SimpleDateFormat("MMM\u00A0d,\u00A0yyyy", Locale.getDefault())
                            CustomToast.show(
                                requireActivity(),
                                getString(
                                    R.string.scheduled_lesson_template,
                                    it.event.name,
                                    format.format(it.event.start_time)
                                )
                            )
                        }

                        is SearchEffect.ShowError -> {
                            // The effect's error is passed unchanged to the shared
                            // showErrorMessage extension for display.
                            showErrorMessage(it.error)
                        }

                        else -> Unit
                    }
                }
            }
        }
    }
}
