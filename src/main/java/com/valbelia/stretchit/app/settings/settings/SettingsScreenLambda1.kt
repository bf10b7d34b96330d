/*
 * Shows the statistics prompt as a row child, using the string resource CheckOutYourStatistics.
 * The text is drawn at 16 sp in Grey81Color with no letter spacing. Its modifier is c_2.a, and it
 * needs a RowScope receiver.
 */
package com.valbelia.stretchit.app.settings.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.Grey81Color

@Composable
internal fun RowScope.SettingsScreenLambda1() {
    DefaultRegularText(
        text = stringResource(id = R.string.CheckOutYourStatistics),
        modifier = c_2.a,
        color = Grey81Color,
        fontSize = 16.sp,
        letterSpacing = 0.sp,
    )
}
