/*
 * Draws a full-width button whose label comes from a string resource, shown as uppercase white
 * bold text. The enabled flag goes straight to the Material Button, which ignores clicks while
 * disabled. The two previews show the enabled and disabled states with the same label.
 */
package com.valbelia.stretchit.app.lobby.quize.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.MainTextColor

@Composable
fun MainActionButton(@StringRes label: Int, enabled: Boolean, onClick: () -> Unit) {
    // Padding comes before height, so the visible button is 52dp tall and sits inside 24dp side
    // and bottom margins, with no top margin.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 0.dp, start = 24.dp, end = 24.dp, bottom = 24.dp)
            .height(52.dp),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(backgroundColor = MainTextColor),
        shape = RoundedCornerShape(2.dp)
    ) {
        // Kotlin's uppercase() does not depend on locale, so the casing is the same whatever the
        // device language.
        DefaultBoldText(
            text = stringResource(label).uppercase(),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
private fun Preview_MainActionButton_Active() {
    MainActionButton(R.string.btn_continue, true, {})
}

@Preview
@Composable
private fun Preview_MainActionButton_Disabled() {
    MainActionButton(R.string.btn_continue, false, {})
}
