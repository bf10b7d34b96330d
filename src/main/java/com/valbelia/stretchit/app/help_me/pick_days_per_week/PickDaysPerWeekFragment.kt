/*
 * Shows the step of the help-me survey where the user picks how many classes per week to take, as
 * a Compose screen hosted in a fragment. The view model's loading and selection state flow into
 * the screen, and taps go back to the view model or to the host. When the view model's next flow
 * emits an answer, the fragment hands its intensity, durations and trainers to the host's
 * pickIntensity. Screen views and back and close taps are reported as analytics events.
 */
package com.valbelia.stretchit.app.help_me.pick_days_per_week

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.app.competition.create.select_friends.OnLifecycleEvent
import com.valbelia.stretchit.app.help_me.HelpMeNavigation
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickDaysPerWeekFragment : BaseFragment() {

    private val viewModel by viewModel<PickDaysPerWeekViewModel>()

    /**
     * Read from the context on every access, so it is null while detached or when the host does
     * not implement HelpMeNavigation; each navigator call is then skipped.
     */
    private val navigator: HelpMeNavigation?
        get() = context as? HelpMeNavigation

    private fun next() {
        // With no stored survey data, nothing is sent and the step does not advance.
        navigator?.storeData?.let { viewModel.next(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Collects only while the view is at least STARTED and restarts on each start, so no
            // navigation fires while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.next.collect { answer ->
                    navigator?.pickIntensity(
                        answer.intensity,
                        answer.availableDurations,
                        answer.availableTrainers,
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // While loading, the screen gets enabled false, blocking edits and further taps.
                val isLoading by viewModel.isLoading.collectAsState()
                val classesPerWeek by viewModel.classesPerWeek.collectAsState()
                PickDaysPerWeekScreen(
                    enabled = !isLoading,
                    selectedValue = classesPerWeek,
                    onValueChanged = viewModel::pickValue,
                    back = {
                        sendTapButtonEvent(
                            "home-survey-step6-program-intensity",
                            "back"
                        )
                        navigator?.back()
                    },
                    close = {
                        sendTapButtonEvent(
                            "home-survey-step6-program-intensity",
                            "close",
                        )
                        navigator?.close()
                    },
                    next = ::next,
                )
                // Fires on every ON_START, so coming back to this screen logs a new view.
                OnLifecycleEvent { _, event ->
                    when (event) {
                        Lifecycle.Event.ON_START ->
                            sendViewScreenEvent("home-survey-step6-program-intensity")
                        else -> Unit
                    }
                }
            }
        }
    }
}
