/*
 * Draws a flat, full-width outlined button 50dp high, with a 1dp MainTextColor border on a white
 * background. It takes a string resource id rather than text and shows that string upper-cased in
 * bold.
 */
package com.valbelia.stretchit.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R

@Composable
fun DefaultOutLineButton(
    label: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier comes first and the fixed height and full width are chained after it.
    OutlinedButton(onClick = onClick,
        modifier = modifier
            .height(50.dp)
            .fillMaxWidth(),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(2.dp),
        border = BorderStroke(1.dp, MainTextColor),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = WhiteColor,
            contentColor = MainTextColor)
    ) {
        // Kotlin's uppercase() ignores the device locale, so the label converts the same way in
        // every language setting.
        DefaultBoldText(text = stringResource(id = label).uppercase(), fontSize = 15.sp,
            letterSpacing = 0.3.sp)
    }
}

@Preview
@Composable
private fun Preview_DefaultOutLineButton(){
    DefaultOutLineButton(label = R.string.sign_in, onClick = {})
}
