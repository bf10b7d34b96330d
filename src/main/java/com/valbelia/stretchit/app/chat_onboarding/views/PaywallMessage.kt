/*
 * Shows one button labelled with the continue string; tapping it runs the caller's openLongPaywall
 * callback.
 */
package com.valbelia.stretchit.app.chat_onboarding.views

import androidx.compose.runtime.Composable
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.ActionButton

@Composable
fun PaywallMessage(openLongPaywall: () -> Unit) {
    ActionButton(
        label = R.string.continue_label,
        true,
        onClick = openLongPaywall
    )
}
