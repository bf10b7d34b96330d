/*
 * Draws a black circle whose diameter is size in dp, 16 by default, and centres the value inside
 * it as white 10sp text. The preview shows it with "1".
 */
package com.valbelia.stretchit.app.search.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.blackColor
import com.valbelia.stretchit.ui.compose.whiteColor

@Composable
fun CircleIndicator(value: String, modifier: Modifier = Modifier, size: Int = 16) {
    // The caller's modifier is applied before the background and size, so any padding passed in
    // sits outside the black circle.
    Box(
        modifier = modifier
            .background(blackColor, CircleShape)
            .size(size.dp)
    ) {
        // The font size stays at 10sp whatever size is given, so a larger size only grows the
        // circle around text of the same size.
        DefaultRegularText(
            text = value,
            modifier = Modifier.align(Alignment.Center),
            color = whiteColor,
            fontSize = 10.sp
        )
    }
}

@Preview
@Composable
private fun Preview_CircleIndicator() {
    CircleIndicator(value = "1")
}
