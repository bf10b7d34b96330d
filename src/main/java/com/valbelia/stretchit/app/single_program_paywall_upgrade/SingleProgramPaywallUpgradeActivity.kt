/*
 * Shows an upgrade paywall and then hands control back to the host screen by setting
 * HostActivity's shared deep link and finishing. On creation the activity draws the screen and
 * asks the injected view model to end challenge 38 locally. The upgrade button starts the
 * subscription flow. A non-null result deep-links to the help screen, and a null one deep-links to
 * the packages screen. The restart button sets the app-wide reschedule flag, deep-links to
 * challenge 38, emits a return to the host on the host back stack and closes this activity.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultOutLineButton
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.Grey81Color

class SingleProgramPaywallUpgradeActivity : ComponentActivity() {

    /**
     * Koin resolves both injected values lazily on first access, so the view model is created when
     * onCreate calls endChallengeLocal.
     */
    private val viewModel: SingleProgramPaywallUpgradeViewModel by inject()
    private val state: State by inject()

    /**
     * registerForActivityResult must run before the activity is started, so the launcher is built
     * as a property initializer, not inside the click handler.
     */
    private val subsAction = registerForActivityResult(SubscriptionContract()) {
        // Only nullness is checked: any non-null result, whatever it holds, leads to the help deep
        // link.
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
        // The screen gets method references, not the activity, so the composable has no Android
        // dependencies and the preview can pass empty lambdas.
        setContent {
            SingleProgramPaywallUpgradeScreen(::openUpgrade, ::restart)
        }
        // Challenge 38 is the one this paywall ends and restarts
        viewModel.endChallengeLocal(38)
    }

    private fun openUpgrade() {
        // Only the first argument varies: it comes from the injected state's web-update check, and
        // the other two arguments are fixed.
        subsAction.launch(
            SubscribeInput(state.isNeedWebUpdate(), -1, null)
        )
    }

    private fun restart() {
        StretchitApplication.setNeedRescheduleTime(true)
        HostActivity.deepLink = DeepLink.Challenge(38)
        // tryEmit does not suspend, so it can be called from this plain click callback; its
        // boolean result is ignored.
        hostBackStack.tryEmit(HostBackStack.Host)
        finish()
    }

}

@Composable
fun SingleProgramPaywallUpgradeScreen(
    openUpgrade: () -> Unit,
    restart: () -> Unit,
) {
    // TopStart only places the column; the icon button overrides it with its own TopEnd alignment.
    Box(contentAlignment = Alignment.TopStart) {
        // verticalScroll lets content taller than the screen scroll, while fillMaxSize keeps the
        // column at least screen-sized.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The banner is scaled to the full width, and its height is capped at 350 dp.
            Image(
                painter = painterResource(id = R.drawable.banner_sub),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().heightIn(max = 350.dp),
                contentScale = ContentScale.FillWidth
            )
            Spacer(modifier = Modifier.height(40.dp))
            DefaultBoldText(
                text = stringResource(id = R.string.sppua_title),
                fontSize = 18.sp,
            )
            Spacer(modifier = Modifier.height(16.dp))
            DefaultRegularText(
                text = stringResource(id = R.string.sppua_bonuses),
                modifier = Modifier.padding(horizontal = 24.dp),
                fontSize = 14.sp,
            )
            Spacer(modifier = Modifier.height(40.dp))
            // enabled is always true, so the upgrade button is never shown disabled.
            ActionButton(
                label = R.string.sppua_upgrade_button,
                enabled = true,
                modifier = Modifier.padding(horizontal = 24.dp),
                onClick = openUpgrade
            )
            Spacer(modifier = Modifier.height(20.dp))
            DefaultOutLineButton(
                label = R.string.sppua_restart_button,
                modifier = Modifier.padding(horizontal = 24.dp),
                onClick = restart
            )
            Spacer(modifier = Modifier.height(16.dp))
            DefaultRegularText(
                text = stringResource(id = R.string.sppua_hint),
                modifier = Modifier.padding(horizontal = 24.dp),
                color = Grey81Color,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(40.dp))
        }
        // It is declared after the column, so it draws on top of it, 25 dp from the right edge and
        // 55 dp from the top.
        IconButton(
            onClick = {  },
            modifier = Modifier.align(Alignment.TopEnd).padding(end = 25.dp, top = 55.dp),
        ) {

        }
    }
}

/**
 * It uses no-op callbacks, so the layout renders without an activity or injected dependencies.
 */
@Preview(showBackground = true)
@Composable
private fun Preview_SingleProgramPaywallUpgradeScreen() {
    SingleProgramPaywallUpgradeScreen(openUpgrade = {}, restart = {})
}
