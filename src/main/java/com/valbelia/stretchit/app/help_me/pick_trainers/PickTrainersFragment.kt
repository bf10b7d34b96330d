/*
 * Shows a Compose screen for picking trainers from the groups passed to the constructor, while the
 * view model holds the loading, selection and button state. The fragment feeds that state into
 * PickTrainersScreen, logs analytics on taps and on each start, and hands close, back and continue
 * to the hosting activity. Two view model flows are collected only while the view is started: one
 * opens a dialog, and the other navigates onward with the current selection.
 */
package com.valbelia.stretchit.app.help_me.pick_trainers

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
import com.valbelia.stretchit.core_lib.dataset.Trainer
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PickTrainersFragment(
    private val availableTrainers: List<List<Trainer>>,
) : BaseFragment() {
    /**
     * Koin passes the constructor's trainer groups to the view model as its creation parameter.
     */
    private val viewModel: PickTrainersViewModel by viewModel {
        parametersOf(availableTrainers)
    }

    /**
     * Null when the host context does not implement HelpMeNavigation, and then every navigation
     * call below is skipped.
     */
    private val navigator: HelpMeNavigation?
        get() = context as? HelpMeNavigation

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setContent {
            val isLoading by viewModel.isLoading.collectAsState()
            val countries by viewModel.items.collectAsState()
            // Starts as true, so the continue button is enabled until the flow's first value
            // arrives.
            val isButtonEnabled by viewModel.isButtonEnabled.collectAsState(true)

            PickTrainersScreen(
                isLoading = isLoading,
                trainers = countries,
                isNextEnabled = isButtonEnabled,
                pickTrainer = viewModel::pickTrainer,
                close = {
                    sendTapButtonEvent("home-survey-step8-pick-trainers", "cancel")
                    navigator?.close()
                },
                back = {
                    sendTapButtonEvent("home-survey-step8-pick-trainers", "back")
                    navigator?.back()
                },
                next = ::next,
            )

            OnLifecycleEvent { _, event ->
                when (event) {
                    // Only ON_START is reported, so coming back to this screen logs another view.
                    Lifecycle.Event.ON_START -> sendViewScreenEvent("home-survey-step8-pick-trainers")
                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission shows a new dialog, and nothing is collected while the view is
                // below STARTED.
                viewModel.showRequireTrainerMessage.collect {
                    requireContext().noTrainersVariantsDialog().show(parentFragmentManager, null)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.next.collect {
                    // Passes only the selected items as a set: with three items and two selected,
                    // two trainers are sent, and equal trainers merge into one.
                    navigator?.pickTrainers(viewModel.items.value.filter { it.isSelected }.map { it.item }.toSet())
                }
            }
        }
    }

    /**
     * Tapping continue navigates directly with the same selection and does not go through the view
     * model's next flow.
     */
    private fun next() {
        sendTapButtonEvent("home-survey-step8-pick-trainers", "continue")
        navigator?.pickTrainers(viewModel.items.value.filter { it.isSelected }.map { it.item }.toSet())
    }
}
