package com.valbelia.stretchit.app.after_class.required_params

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth

import androidx.compose.runtime.Composable

import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color

/**
 * Label content of the skip text button.
 */
internal val skipButtonLabel: @Composable RowScope.() -> Unit = {
    DefaultRegularText(
        text = stringResource(id = R.string.skip),
        modifier = Modifier.fillMaxWidth(),
        color = grey81Color,
        fontSize = 16.sp,
        letterSpacing = 0.sp,
        textAlign = TextAlign.Center
    )
}
