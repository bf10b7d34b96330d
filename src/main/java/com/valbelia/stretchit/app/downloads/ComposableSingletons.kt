package com.valbelia.stretchit.app.downloads

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color

// Label content of the downloads screen's text button.
internal val downloadsTextButtonContent: @Composable RowScope.() -> Unit = {
    DefaultRegularText(
        text = stringResource(id = 2131952012),
        color = grey81Color,
        fontSize = 16.sp,
        letterSpacing = 0.sp,
    )
}
