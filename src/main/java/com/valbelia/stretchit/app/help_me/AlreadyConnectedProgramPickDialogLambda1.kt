/*
 * Shows the localized "yes" label as centered 16 sp text with 0.32 sp letter spacing. It is a
 * composable invoked as an extension on RowScope, so it can only be called from inside a Row, such
 * as a dialog's button content.
 */
package com.valbelia.stretchit.app.help_me

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultRegularText

internal object AlreadyConnectedProgramPickDialogLambda1 {
    @Composable
    operator fun RowScope.invoke() {
        DefaultRegularText(
            text = stringResource(R.string.generic_yes),
            modifier = c_2.a,
            size = 16.sp,
            letterSpacing = 0.32.sp,
            textAlign = TextAlign.Center,
        )
    }
}
