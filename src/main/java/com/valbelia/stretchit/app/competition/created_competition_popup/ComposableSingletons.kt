/*
 * Holds two internal composable lambdas that this module can reuse: a black check icon and a
 * button row with an upper-cased bold white centered label followed by a white icon. They are
 * defined once at file level rather than inside a composable, so each is a single shared value
 * that takes no parameters and reads its resources when it is composed.
 */
package com.valbelia.stretchit.app.competition.created_competition_popup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.BlackColor
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.WhiteColor

/**
 * A null content description marks the icon as decorative, so accessibility services do not
 * announce it.
 */
internal val blackIconContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_check_black_24dp),
        contentDescription = null,
        tint = BlackColor
    )
}

// Button content: upper-cased label followed by a white icon
internal val buttonContent: @Composable RowScope.() -> Unit = {
    DefaultBoldText(
        text = stringResource(2131952001).uppercase(),
        color = Color.White,
        fontSize = 16.sp,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(5.dp))
    Icon(
        painter = painterResource(2131231627),
        contentDescription = null,
        tint = WhiteColor
    )
}
