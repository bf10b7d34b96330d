package com.valbelia.stretchit.app.joined_challenge.views

import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.mainTextColor

// Content of the "add progress photo" text button
val ProgressPhotos: @Composable RowScope.() -> Unit = {
    DefaultRegularText(
        text = stringResource(R.string.program_progress_photos_add_btn),
        textSize = 14.sp,
        letterSpacing = 0.sp,
    )
    Spacer(modifier = Modifier.size(8.dp))
    Icon(
        painter = painterResource(id = R.drawable.ic_plus),
        contentDescription = null,
        tint = mainTextColor,
    )
}
