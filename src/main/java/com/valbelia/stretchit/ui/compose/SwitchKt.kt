/*
 * Draws a toggle switch on a Canvas: a rounded track in the checked or unchecked color, with a
 * circular thumb whose center is worked out from the checked flag and animated toward it. Taps
 * only call the callback. The switch keeps no state, so the caller must flip the checked value it
 * passes in.
 */
package com.valbelia.stretchit.ui.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
private fun Preview_Switch() {
    CustomSwitch(
        false,
        {},
        1f,
        54.dp,
        32.dp,
        DarkColor,
        GrayD4Color,
        WhiteColor,
        2.dp,
    )
}

@Composable
fun CustomSwitch(
    checked: Boolean,
    onCheckedChange: () -> Unit,
    scale: Float = 1f,
    width: Dp = 54.dp,
    height: Dp = 32.dp,
    checkedColor: Color = DarkColor,
    uncheckedColor: Color = GrayD4Color,
    thumbColor: Color = WhiteColor,
    thumbPadding: Dp = 2.dp,
) {
    // With the defaults, 32dp / 2 - 2dp gives a 14dp radius, so the padding stays as a gap above
    // and below the thumb.
    val thumbRadius = (height / 2) - thumbPadding
    val density = LocalDensity.current
    // Horizontal center of the thumb in pixels
    val finalThumbPos = if (checked) {
        // Checked puts the thumb center at 54 - 14 - 2 = 38dp. Unchecked puts it at 14 + 2 = 16dp
        // from the left edge.
        with(density) {
            (width - thumbRadius - thumbPadding).toPx()
        }
    } else {
        with(density) {
            (thumbRadius + thumbPadding).toPx()
        }
    }
    // Each new target makes the state ease from its current value, so the thumb slides instead of
    // jumping.
    val animatedThumbPos = animateFloatAsState(targetValue = finalThumbPos)
    Canvas(
        modifier = Modifier
            .size(width, height)
            .scale(scale)
            .pointerInput(onCheckedChange) {
                // The pointerInput block is keyed on the callback, so a new lambda restarts tap
                // detection with that lambda.
                detectTapGestures {
                    onCheckedChange.invoke()
                }
            },
        onDraw = {
            drawRoundRect(
                color = if (checked) checkedColor else uncheckedColor,
                cornerRadius = CornerRadius(50.dp.toPx(), 50.dp.toPx())
            )
            drawCircle(
                color = thumbColor,
                radius = thumbRadius.toPx(),
                center = Offset(
                    x = animatedThumbPos.value,
                    y = size.height / 2,
                )
            )
        }
    )
    Spacer(modifier = Modifier.width(18.dp))
}
