/*
 * Shows a Compose screen for choosing how many days a program should last, then passes the chosen
 * count to the host activity when that activity implements HelpMeNavigation. The view model
 * provides loading and count state, which the screen collects. Back, cancel and continue taps each
 * log a tap event and then call the navigator. A second path collects the view model's next flow
 * while the view is started and forwards the same count.
 */
package com.valbelia.stretchit.app.help_me.pick_days_count

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.app.competition.create.select_friends.OnLifecycleEvent
import com.valbelia.stretchit.app.help_me.HelpMeNavigation
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickDaysCountFragment : BaseFragment() {

    val viewModel by viewModel<PickDaysCountViewModel>()

    /**
     * The navigator is looked up from the context on every access; if the host does not implement
     * HelpMeNavigation, each navigation call below is skipped without error.
     */
    val navigator get() = context as? HelpMeNavigation

    private fun cancelClicked() {
        sendTapButtonEvent("home-survey-step5-program-duration", "cancel")
        navigator?.close()
    }

    private fun backClicked() {
        sendTapButtonEvent("home-survey-step5-program-duration", "back")
        navigator?.back()
    }

    fun next() {
        sendTapButtonEvent("home-survey-step5-program-duration", "continue")
        // The count is read from the view model at tap time, so a selection made through pickValue
        // must already be in daysCount to be sent.
        navigator?.pickDaysCount(viewModel.daysCount.value.value)
    }

    private fun onLifecycleEvent(owner: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_START is handled, so a screen view is logged every time the screen starts,
        // including after returning from the background.
        when(event) {
            Lifecycle.Event.ON_START -> {
                sendViewScreenEvent("home-survey-step5-program-duration")
            }
            else -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and starts again when it is
            // started, so navigation from next only happens while the screen is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.next.collect {
                    navigator?.pickDaysCount(viewModel.daysCount.value.value)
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
                val loading = viewModel.isLoading.collectAsState()
                val count = viewModel.daysCount.collectAsState()

                PickDaysCountScreen(
                    loading.value,
                    count.value,
                    viewModel::pickValue,
                    ::backClicked,
                    ::cancelClicked,
                    ::next,
                )

                OnLifecycleEvent(::onLifecycleEvent)
            }
        }
    }
}
