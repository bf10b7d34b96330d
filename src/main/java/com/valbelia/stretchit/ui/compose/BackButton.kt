package com.valbelia.stretchit.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

/**
 * Needs BoxScope to pin the icon to the start edge of the enclosing Box, centred vertically.
 */
@Composable
fun BoxScope.BackButton(
    action: () -> Unit,
) {
    IconButton(
        onClick = action,
        modifier = Modifier
            .align(Alignment.CenterStart)
    ) {
        BackIcon()
    }
}

/**
 * The caller's modifier comes first and the start alignment is always appended.
 */
@Composable
fun BoxScope.BackButton(
    modifier: Modifier,
    action: () -> Unit,
) {
    IconButton(
        onClick = action,
        modifier = modifier
            .align(Alignment.CenterStart)
    ) {
        BackIcon()
    }
}

@Preview
@Composable
fun Preview_BackButton() {
    Box {
        BackButton() {

        }
    }
}
