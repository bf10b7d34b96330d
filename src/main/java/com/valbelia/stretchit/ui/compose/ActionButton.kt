/*
 * Draws the app's full-width primary button in two variants: one takes a ready string, the other
 * takes a string resource plus an optional background color. Both render a flat 52dp-tall Material
 * button with white, bold, centered uppercase text and a grey background while disabled. The two
 * private previews show the resource variant enabled and disabled.
 */
package com.valbelia.stretchit.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R

@Composable
fun ActionButton(
    label: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // RoundedCornerShape with an Int argument rounds each corner by that percent of the button
    // size, so 2 gives nearly square corners, and the zero elevation removes the shadow.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(2),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MainTextColor,
            disabledBackgroundColor = Grey81Color
        )
    ) {
        // The label is uppercased before display, so "Save" is drawn as "SAVE".
        DefaultBoldText(
            text = label.uppercase(),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 16.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun ActionButton(
    @StringRes label: Int,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    color: Color = MainTextColor,
    onClick: () -> Unit,
) {
    // Same layout as the string variant, except that the enabled background comes from color,
    // which defaults to MainTextColor.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(2),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color,
            disabledBackgroundColor = Grey81Color
        )
    ) {
        // stringResource resolves the id in the current composition, so the label follows the
        // active configuration's language.
        DefaultBoldText(
            text = stringResource(id = label).uppercase(),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 16.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
private fun Preview_ActionButton_Active() {
    ActionButton(label = R.string.save, enabled = true) {

    }
}

@Preview
@Composable
private fun Preview_ActionButton_Disabled() {
    ActionButton(label = R.string.save, enabled = false) {

    }
}
