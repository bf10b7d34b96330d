/*
 * Hosts the free-classes step of the help-me onboarding flow as a Compose screen inside a
 * fragment. The screen draws lessons from the view model's state flow, and a separate collector
 * started in onViewCreated handles error actions. Back and skip go to the HelpMeNavigation that
 * onAttach takes from the host, so it must be set before composition runs. Picking a lesson stores
 * it in the view model and closes the activity, and scheduling a lesson needs a logged-in user.
 */
package com.valbelia.stretchit.app.help_me.free_classes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.help_me.HelpMeNavigation
import com.valbelia.stretchit.app.lessons.dataset.LessonCellData
import com.valbelia.stretchit.app.lessons.dataset.LessonsAction
import com.valbelia.stretchit.app.schedule_lesson.ScheduleLessonDialog
import com.valbelia.stretchit.app.sign_module.SignActivity
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.utils.sendViewScreenEvent
import com.valbelia.stretchit.utils.ViewScreens
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

internal class OnBoardingFreeClassesFragment : BaseFragment() {

    private lateinit var navigation: HelpMeNavigation

    private val viewModel by inject<FreeClassesHelpMeViewModel>()

    /**
     * Logged-in users get the schedule dialog, and the early return keeps them from also being
     * sent to sign-in, which is where everyone else goes.
     */
    private fun scheduleLesson(lesson: Lesson) {
        if (viewModel.stateApp.isLogged()) {
            ScheduleLessonDialog.newInstance(lesson).show(parentFragmentManager, null)
            return
        }

        SignActivity.start(requireContext(), false, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // navigation is assigned only when the host activity implements HelpMeNavigation;
        // otherwise the lateinit stays unset and the back and skip callbacks throw when they read
        // it.
        if (context is HelpMeNavigation) {
            navigation = context
        }
    }

    override fun onStart() {
        super.onStart()
        sendViewScreenEvent(ViewScreens.FREE_CLASSES)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed;
        // only Error actions show a message, and all other actions are ignored.
        viewModel.actionState
            .onEach {
                when (it) {
                    is LessonsAction.Error -> {
                        showErrorMessage(it.error)
                    }

                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                val lessons = viewModel.state.collectAsState()
                FreeClassesScreen(
                    title = stringResource(R.string.on_top_free_classes),
                    onBackClick = { navigation.previousStep() },
                    lessons = lessons.value.map { LessonCellData(it, downloaded = false, isBought = false) },
                    changeLike = viewModel::changeLesson,
                    lessonSelected = {
                        viewModel.setLesson(it)
                        requireActivity().finish()
                    },
                    schedule = ::scheduleLesson,
                    skip = navigation::skip
                )
            }
        }
    }
}
