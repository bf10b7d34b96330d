/*
 * Renders the platform's built-in OK string, uppercased, in bold at 16sp with no letter spacing,
 * styled the same as changeEnvButtonText so the two Row labels match.
 */
package com.valbelia.stretchit.app.lobby.try_class

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.ui.compose.DefaultBoldText

@Composable
fun RowScope.changeEnvOkText() {
    DefaultBoldText(
        text = stringResource(id = android.R.string.ok).uppercase(),
        fontSize = 16.sp,
        letterSpacing = 0.sp,
    )
}
