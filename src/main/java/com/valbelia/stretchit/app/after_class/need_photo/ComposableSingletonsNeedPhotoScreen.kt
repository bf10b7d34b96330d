package com.valbelia.stretchit.app.after_class.need_photo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultRegularText

// Text content of the "not now" text button
internal val textButtonContent: @Composable RowScope.() -> Unit = {
    DefaultRegularText(
      text = stringResource(R.string.not_now),
      fontSize = 16.sp, lineHeight = 22.4.sp, letterSpacing = 0.32.sp,
    )
}
