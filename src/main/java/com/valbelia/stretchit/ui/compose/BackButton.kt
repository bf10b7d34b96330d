/*
 * Provides a back-arrow icon button for use inside a Box, pinned to the start edge of the box and
 * vertically centred. One variant builds on a fresh Modifier, the other extends the caller's
 * modifier before aligning it, and both run action on click.
 */
package com.valbelia.stretchit.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.IconButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.valbelia.stretchit.R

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

// The back arrow that both buttons show.
@Composable
private fun BackIcon() = Icon(painter = painterResource(id = R.drawable.arrow_back), contentDescription = "back", tint = MainTextColor)

@Preview
@Composable
fun Preview_BackButton() {
    Box {
        // The empty trailing lambda with no modifier selects the first variant.
        BackButton() {

        }
    }
}
