/*
 * Holds two composable content lambdas as internal top-level values for reuse within the
 * competition package. One is a black add-circle icon. The other is the body of a copy-link
 * button, laid out for a row.
 */
package com.valbelia.stretchit.app.competition

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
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
import java.util.Locale

/**
 * The tint paints the drawable black whatever its own colors are. The null description makes
 * accessibility services skip it.
 */
internal val addCircleIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.add_circle),
        contentDescription = null,
        tint = BlackColor
    )
}

/**
 * The RowScope receiver means this can only be passed to a Row-based slot, such as a Button's
 * content. Uppercasing with Locale.ROOT keeps the label the same on every device locale.
 */
internal val copyLinkButtonContent: @Composable RowScope.() -> Unit = {
    val text = stringResource(R.string.copy_link).uppercase(Locale.ROOT)
    DefaultBoldText(
        text,
        color = Color.White,
        fontSize = 16.sp,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.width(5.dp))
    Icon(
        painter = painterResource(R.drawable.copy),
        contentDescription = null,
        tint = WhiteColor
    )
}
