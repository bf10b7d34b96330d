package com.valbelia.stretchit.app.single_program_paywall_upgrade

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.host.dataset.HostBackStack
import com.valbelia.stretchit.app.host.hostBackStack
import com.valbelia.stretchit.app.subscribe.SubscribeInput
import com.valbelia.stretchit.app.subscribe.SubscriptionContract
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.utils.DeepLink
import org.koin.android.ext.android.inject

class SingleProgramPaywallUpgradeActivity : ComponentActivity() {

    private val viewModel: SingleProgramPaywallUpgradeViewModel by inject()
    private val state: State by inject()

    /**
     * A non-null result opens the HelpMe deep link and null opens Packages; either way this screen
     * closes and the host handles the link.
     */
    private val subsAction = registerForActivityResult(SubscriptionContract()) {
        if (it != null) {
            HostActivity.deepLink = DeepLink.HelpMe()
            finish()
        } else {
            HostActivity.deepLink = DeepLink.Packages()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SingleProgramPaywallUpgradeScreen(::openUpgrade, ::restart)
        }
        // Challenge 38 is the one this paywall ends and restarts
        viewModel.endChallengeLocal(38)
    }

    private fun openUpgrade() {
        subsAction.launch(
            SubscribeInput(state.isNeedWebUpdate, -1, null)
        )
    }

    /**
     * The reschedule flag and the challenge 38 deep link are set before Host is emitted, so both
     * are in place when the host comes back.
     */
    private fun restart() {
        StretchitApplication.needRescheduleTime = true
        HostActivity.deepLink = DeepLink.Challenge(38)
        hostBackStack.tryEmit(HostBackStack.Host)
        finish()
    }

}
