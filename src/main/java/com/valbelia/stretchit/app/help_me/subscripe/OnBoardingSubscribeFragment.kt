/*
 * Shows a Compose screen that asks the user about activating a trial and routes each answer. The
 * host activity provides HelpMeNavigation in onAttach, and the Koin-injected WantTrialViewModel
 * provides the state, subscription flag and data service that the handlers read. Each handler logs
 * a tap event under DO_YOU_WANT_ACTIVATE_TRIAL before it acts: close finishes the activity, no
 * opens free classes, and yes picks the paywall update flow, SubscribeActivity or the 7-day trial.
 */
package com.valbelia.stretchit.app.help_me.subscripe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.valbelia.stretchit.app.active_sweat_paywall.ActiveSweatPaywallActivity
import com.valbelia.stretchit.app.help_me.HelpMeActivity
import com.valbelia.stretchit.app.help_me.HelpMeNavigation
import com.valbelia.stretchit.app.lobby.trial.WantTrialViewModel
import com.valbelia.stretchit.app.subscribe.SubscribeActivity
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import org.koin.android.ext.android.inject

class OnBoardingSubscribeFragment: BaseFragment() {

    private val viewModel: WantTrialViewModel by inject()

    private lateinit var navigation: HelpMeNavigation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // navigation is set only when the host implements HelpMeNavigation, so yes() in its else
        // branch and no() need such a host or the lateinit access throws.
        if (context is HelpMeNavigation) navigation = context
    }

    override fun onStart() {
        super.onStart()
        sendViewScreenEvent(ViewScreens.DO_YOU_WANT_ACTIVATE_TRIAL)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).also { cv ->
        cv.setContent {
            // The flag is read when the content is composed, and the screen gets it as its first
            // argument.
            val isSub = viewModel.isSubscribe
            DoYouWantSubscribeScreen(
                isSub, false, ::close,
                requireActivity()::finish, ::yes, ::no
            )
        }
    }

    private fun yes() {
        sendTapButtonEvent(ViewScreens.DO_YOU_WANT_ACTIVATE_TRIAL, "yes")
        // The branch order matters: a needed web update wins even when isSubscribe is true.
        when {
            viewModel.state.isNeedWebUpdate() -> {
                (requireActivity() as HelpMeActivity).isCanReplaceHistoryInRestart = true
                ActiveSweatPaywallActivity.startUpdate(
                    requireContext(), viewModel.dataService.getEnvironment(),
                    viewModel.dataService.getAccessToken() ?: return
                )
            }
            viewModel.isSubscribe -> {
                (requireActivity() as HelpMeActivity).isCanReplaceHistoryInRestart = true
                requireContext().startActivity(Intent(
                    requireContext(), SubscribeActivity::class.java
                ))
            }
            else -> {
                navigation.to7dayTrial()
            }
        }
    }

    private fun no() {
        sendTapButtonEvent(ViewScreens.DO_YOU_WANT_ACTIVATE_TRIAL, "no")
        navigation.goToFreeClasses()
    }

    private fun close() {
        sendTapButtonEvent(ViewScreens.DO_YOU_WANT_ACTIVATE_TRIAL, "skip")
        requireActivity().finish()
    }

}
