package com.valbelia.stretchit.app.competition.invite

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText

// Button content: upper-cased bold label
internal val lambda_1: @Composable RowScope.() -> Unit = {
    DefaultBoldText(
        text = stringResource(2131951644).uppercase(),
        modifier = Modifier.fillMaxWidth(),
        color = Color.White,
        fontSize = 16.sp,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Center
    )
}

// Text button content: regular label
internal val lambda_2: @Composable RowScope.() -> Unit = {
    DefaultRegularText(
        text = stringResource(2131952007),
        modifier = Modifier.fillMaxWidth(),
        fontSize = 16.sp,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Center
    )
}
