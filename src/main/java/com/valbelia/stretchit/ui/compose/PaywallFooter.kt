/*
 * Lays out the footer of a subscription screen as a centred column. It stacks a row of terms,
 * policy and restore actions, a 15dp gap, a small grey disclaimer taken from a string resource,
 * and a 40dp bottom gap. The three click callbacks are only passed through, and the composable
 * keeps no state of its own.
 */
package com.valbelia.stretchit.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.tooling.preview.Preview
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.search.views.conditional

@Composable
fun PaywallFooter(
    @StringRes textRes: Int = R.string.subscription_disclaimer,
    showBorder: Boolean = false,
    onTermsClicked: () -> Unit,
    onPolicyClicked: () -> Unit,
    onRestoreClicked: () -> Unit,
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The callbacks are passed by position, so reordering them here would change which action
        // each tap triggers.
        TermsPolicyRestoreView(
            onTermsClicked, onPolicyClicked, onRestoreClicked
        )
        Spacer(modifier = Modifier.height(15.dp))
        // showBorder draws nothing itself; it goes to conditional along with a block that adds
        // 24dp of horizontal padding. Line height is 1.4 times the 12sp font, which is 16.8sp.
        DefaultRegularText(
            text = stringResource(textRes),
            modifier = Modifier.conditional(
                condition = showBorder,
                modifier = {
                    padding(horizontal = 24.dp)
                }),
            fontSize = 12.sp,
            lineHeight = (12 * 1.4).sp,
            color = gray9bColor,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Preview with the default disclaimer text and no-op callbacks.
 */
@Preview
@Composable
fun Preview_PaywallFooter() {
    PaywallFooter(
        showBorder = false,
        onTermsClicked = {},
        onPolicyClicked = {},
        onRestoreClicked = {}
    )
}
