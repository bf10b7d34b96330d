/*
 * Shows a full-width, 52dp-tall text button with a grey, centred 16sp label read from a string
 * resource, and forwards taps to onClick.
 */
package com.valbelia.stretchit.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.tooling.preview.Preview
import com.valbelia.stretchit.R

@Preview
@Composable
private fun Preview_SkipButton() {
    SkipButton(
        label = R.string.skip,
        onClick = {}
    )
}

@Composable
fun SkipButton(
    @StringRes label: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier comes first, so the width and height set here are chained after
    // anything the caller added.
    DefaultTextButton(
        onClick = onClick, modifier = modifier
            .fillMaxWidth()
            .height(52.dp)
    ) {
        // The text also fills the width, so TextAlign.Center centres the label across the whole
        // button.
        DefaultRegularText(
            text = stringResource(id = label),
            modifier = Modifier.fillMaxWidth(),
            color = grey81Color,
            fontSize = 16.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        )
    }
}
