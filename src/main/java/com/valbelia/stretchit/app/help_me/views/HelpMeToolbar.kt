/*
 * Draws a full-width top bar for the help-me screens, with an optional back arrow at the start and
 * an optional close text button at the end. A weighted spacer between them keeps close at the far
 * end even when back is hidden. The caller decides which buttons show and what each tap does, and
 * the bar calls those callbacks directly.
 */
package com.valbelia.stretchit.app.help_me.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.safelyStringResource

@Composable
fun HelpMeToolbar(
    showBack: Boolean,
    showClose: Boolean,
    close: () -> Unit,
    back: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // With showBack false, no back button is drawn and the spacer starts the row.
            if (showBack) {
                IconButton(
                    onClick = back,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_back_arrow),
                        contentDescription = stringResource(R.string.back_button),
                    )
                }
            }

            // weight(1f) takes all the remaining width, which pushes the close button to the right
            // edge.
            Spacer(modifier = Modifier.weight(1f))

            if (showClose) {
                TextButton(
                    onClick = close,
                ) {
                    // The text has its own clickable with the same close callback, so a tap on the
                    // label also ends in close.
                    DefaultRegularText(
                        safelyStringResource(R.string.help_me_goal_close),
                        Modifier.clickable(onClick = close),
                        grey81Color,
                        14.sp,
                        letterSpacing = .32.sp,
                    )
                }
            }
        }
    }
}


@Preview
@Composable
private fun Preview_HelpMeToolbar() {
    // Preview with both buttons shown and no-op callbacks.
    HelpMeToolbar(true, true, {},{})
}
