/*
 * Holds the two composable labels that WinnerScreen passes as button content: an uppercase, bold,
 * white, centered label for the new-competition button and a regular, centered label for the close
 * text button. Each is a RowScope extension lambda, matching the content slot of Button and
 * DefaultTextButton, and is built once when the object is first used.
 */
package com.valbelia.stretchit.app.competition.winner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText

/**
 * Both fields are internal vars, so code in this module can replace them; WinnerScreen reads
 * whichever value is current each time it composes.
 */
object ComposableSingletons {
    // Label of the "new competition" button
    internal var lambda_1: @Composable RowScope.() -> Unit = {
        DefaultBoldText(
            stringResource(R.string.winner_new_competition).uppercase(),
            Modifier.fillMaxWidth(),
            Color.White,
            16.sp,
            textAlign = TextAlign.Center
        )
    }

    // Label of the "close" text button
    internal var lambda_2: @Composable RowScope.() -> Unit = {
        DefaultRegularText(
            stringResource(R.string.winner_close),
            Modifier.fillMaxWidth(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}
