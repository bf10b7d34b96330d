package com.valbelia.stretchit.app.web_sale

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color

/**
 * Declared as a RowScope extension so it can be passed where row-scoped content is expected.
 */
internal val textButtonLabel: @Composable RowScope.() -> Unit = {
    DefaultRegularText(stringResource(R.string.sale_open_in_browser), color = grey81Color, letterSpacing = 0.sp)
}

/**
 * The dismiss string serves as the icon's content description for accessibility.
 */
internal val dismissIcon: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_baseline_close_24), stringResource(R.string.sale_dismiss))
}
