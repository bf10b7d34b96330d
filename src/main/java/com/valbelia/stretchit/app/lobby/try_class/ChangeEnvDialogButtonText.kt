/*
 * Renders the localized app_env_cancel string, uppercased, as bold 16sp text with no letter
 * spacing; the RowScope receiver means it can only be called inside a Row.
 */
package com.valbelia.stretchit.app.lobby.try_class

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultBoldText

@Composable
fun RowScope.changeEnvButtonText() {
    DefaultBoldText(
        text = stringResource(id = R.string.app_env_cancel).uppercase(),
        fontSize = 16.sp,
        letterSpacing = 0.sp,
    )
}
