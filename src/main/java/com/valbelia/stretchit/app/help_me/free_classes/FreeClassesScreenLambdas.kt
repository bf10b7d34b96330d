/*
 * Composable content lambdas for the free-classes screen, each kept as one top-level value, and
 * each receiver type limits which slot it can fill.
 */
package com.valbelia.stretchit.app.help_me.free_classes

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.gray9bColor
import com.valbelia.stretchit.ui.compose.mainTextColor

/**
 * A list item whose height comes from the navigation bar inset, so content at the end of the list
 * clears the system bar.
 */
val lambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.navigationBarsPadding())
}
/**
 * The title_back string serves as the content description that accessibility services read for the
 * back icon.
 */
val lambda2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = stringResource(R.string.title_back),
        tint = mainTextColor
    )
}
/**
 * Needs a RowScope receiver, so it can only be passed where row content is expected, such as a
 * button body.
 */
val lambda3: @Composable RowScope.() -> Unit = {
    DefaultRegularText(text = stringResource(R.string.get_started_now), color = gray9bColor, fontSize = 14.sp, letterSpacing = 0.sp)
}
