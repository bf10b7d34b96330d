/*
 * Shows the programs list as a Compose screen fed by ChallengesViewModel, and turns the view
 * model's one-off effects into opening a program screen or showing an error. A second view model,
 * SubscribeViewModel, sends subscription actions, which become dialogs, a restore alert or the
 * paywall. The lifecycle callbacks drive ChallengesViewModel: each onStart calls restart and logs
 * a screen view, and the onResume that follows calls resume. Both view models come from Koin
 * injection.
 */
package com.valbelia.stretchit.app.challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.app.challenge.ChallengeActivity
import com.valbelia.stretchit.app.joined_challenge.JoinedChallengeActivity
import com.valbelia.stretchit.app.packages.UserSubscriptionKt
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.app.subscribe.SubscribeViewModel
import com.valbelia.stretchit.app.subscribe.restoredAlertShow
import com.valbelia.stretchit.app.subscribe.startPaywall
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class ChallengesFragment : Fragment() {

    internal val viewModel: ChallengesViewModel by inject()
    private val subscribeViewModel: SubscribeViewModel by inject()

    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the started state, not only on first creation, so the list is
        // refreshed after coming back from another screen.
        viewModel.restart()
        sendViewScreenEvent(ViewScreens.PROGRAMS_LIST)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view's lifecycle scope, so it stops when the view is
        // destroyed. Unlike the effect collection below, it also keeps running while the fragment
        // is stopped.
        subscribeViewModel.action.onEach {
            when (it) {
                is SubscriptionsAction.ShowError -> {
                    val message = it.error.message
                    // An unpaid product sends the user to the paywall instead of showing the error
                    if (message != null && message.contains("ProductNotPaid", ignoreCase = true)) {
                        // The paywall mode comes from the app state here, while the web-paywall
                        // action below always passes true together with its product id.
                        startPaywall(viewModel.appState.isNeedWebUpdate())
                    } else {
                        showErrorMessage(it.error)
                    }
                }

                is SubscriptionsAction.ShowMessage -> {
                    // The OK button has an empty listener because the dialog closes itself when a
                    // button is clicked.
                    getAlertDialogBuilder()
                        .setTitle(it.title)
                        .setMessage(it.message)
                        .setCancelable(true)
                        .setPositiveButton(
                            android.R.string.ok
                        ) { _, _ -> }
                        .show()
                }

                is SubscriptionsAction.SuccessClose -> {}

                is SubscriptionsAction.RestoreSuccess -> {
                    restoredAlertShow()
                }
                is SubscriptionsAction.OpenWeViewPaywall -> {
                    startPaywall(true, it.productId)
                }

                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // repeatOnLifecycle starts collecting each time the view reaches STARTED and cancels it
        // when the view drops below that state, so effects are not acted on while the fragment is
        // hidden.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect {
                    when (it) {
                        is ProgramsContract.Effect.OpenProgram -> {
                            log("openProgram")
                            ChallengeActivity.start(
                                requireContext(),
                                it.program,
                                seekVideo = it.seekPosition
                            )
                        }

                        is ProgramsContract.Effect.OpenUserProgram -> {
                            JoinedChallengeActivity.start(requireContext(), it.userProgram)
                        }

                        is ProgramsContract.Effect.ShowError -> {
                            // Qualified with the fragment because inside the coroutine the
                            // implicit receiver is the CoroutineScope.
                            this@ChallengesFragment.showErrorMessage(it.error)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only hands the id to the view model; any navigation that follows is left to the view model.
     */
    fun openChallenge(id: Int) {
        viewModel.openChallenge(id)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition when the view lifecycle is destroyed, so it does not outlive a
        // view that is dropped while the fragment stays on the back stack.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                viewLifecycleOwner
            )
        )

        setContent {
            val programState by viewModel.state.collectAsState()
            // The empty list is the starting value, so the screen shows no programs until the flow
            // emits.
            val programsHolders by viewModel.programsHolders
                .collectAsState(emptyList())
            ProgramsScreen(
                loading = programState.isLoading,
                payAction = subscribeViewModel::upgradeButtonCommand,
                payButtonTitle = UserSubscriptionKt.toButtonLabel(programState.upgradeButtonState),
                programs = programsHolders,
                event = viewModel::event,
            )
        }
    }
}
