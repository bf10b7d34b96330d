/*
 * Holds one RowScope composable lambda, created once, that draws a white, centred 14sp label with
 * zero letter spacing, the same text style ChatActionButton uses. The label is looked up by a raw
 * numeric resource id rather than an R constant.
 */
package com.valbelia.stretchit.app.chat_onboarding.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.ui.compose.DefaultRegularText

object ComposableSingletonsDrumPickerView {
    // Content of the picker's confirm button
    internal val lambda1: @Composable RowScope.() -> Unit = {
        DefaultRegularText(
            text = stringResource(id = 2131951993),
            color = Color.White,
            fontSize = 14.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        )
    }
}
