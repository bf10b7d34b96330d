package com.valbelia.stretchit.app.competition.invite_accepted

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

// Label shown inside the invite-accepted screen's confirm button.
internal val inviteAcceptedButtonContent: @Composable RowScope.() -> Unit = {
    DefaultBoldText(
        text = stringResource(R.string.ok),
        modifier = Modifier.fillMaxWidth(),
        color = Color.White,
        fontSize = 16.sp,
        letterSpacing = 0.3.sp,
        textAlign = TextAlign.Center
    )
}
