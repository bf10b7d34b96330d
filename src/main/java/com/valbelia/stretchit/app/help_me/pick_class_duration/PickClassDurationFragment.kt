/*
 * Shows a Compose screen in a survey flow where the user picks class durations, backed by a Koin
 * view model built from the given duration lists. Taps go to view model methods, and the view
 * model's flows drive loading state, the list, the next-button state, a dialog and forward
 * navigation. The host context must implement HelpMeNavigation, or back, close, next and
 * navigation do nothing. Analytics events are sent on screen start, back and close.
 */
package com.valbelia.stretchit.app.help_me.pick_class_duration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.app.competition.create.select_friends.OnLifecycleEvent
import com.valbelia.stretchit.app.help_me.HelpMeNavigation
import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PickClassDurationFragment(
    private val availableDurations: List<List<Duration>>,
) : BaseFragment() {

    private val viewModel: PickClassDurationViewModel by viewModel {
        parametersOf(availableDurations)
    }

    /**
     * Read again on every access; null when the fragment is detached or its host is not a
     * HelpMeNavigation.
     */
    private val navigator: HelpMeNavigation? get() = context as? HelpMeNavigation

    private fun next() {
        // Without a navigator there is no stored survey data, so the tap is dropped and the view
        // model is never asked.
        val storeData = navigator?.storeData ?: return
        viewModel.next(storeData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.next.collect {
                    // The pair from the view model is unpacked into the two arguments of
                    // pickDurations.
                    navigator?.pickDurations(it.first, it.second)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.showRequireDurationMessage.collect {
                    // Each emission opens a new dialog on the parent fragment manager, with no
                    // tag.
                    requireContext().noDurationsVariantsDialog().show(parentFragmentManager, null)
                }
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                // The next button reads as enabled until isButtonEnabled first emits.
                PickClassDurationScreen(
                    isLoading = viewModel.isLoading.collectAsState().value,
                    durations = viewModel.items.collectAsState().value,
                    pickDuration = viewModel::pickDuration,
                    isNextEnabled = viewModel.isButtonEnabled.collectAsState(initial = true).value,
                    back = ::onBackClick,
                    close = ::onCloseClick,
                    next = ::next,
                )
                // Every ON_START sends a screen-view event, so returning to the screen counts
                // again.
                OnLifecycleEvent { _, event ->
                    onLifecycleEvent(event)
                }
            }
        }
    }

    private fun onBackClick() {
        sendTapButtonEvent("home-survey-step7-class-preferences", "back")
        navigator?.back()
    }

    private fun onCloseClick() {
        sendTapButtonEvent("home-survey-step7-class-preferences", "close")
        navigator?.close()
    }

    private fun onLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                sendViewScreenEvent("home-survey-step7-class-preferences")
            }
            else -> {}
        }
    }
}
