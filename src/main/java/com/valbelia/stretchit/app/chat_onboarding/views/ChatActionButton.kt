/*
 * Wraps a Material Button as a flat, square-cornered action with a minimum width of 116dp and a
 * fixed height of 52dp. Its label is resolved from a string resource. The background is the given
 * color while enabled and grey81Color while disabled. The label text stays white in both states.
 */
package com.valbelia.stretchit.app.chat_onboarding.views

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.mainTextColor

@Composable
fun ChatActionButton(
    @StringRes label: Int,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    color: Color = mainTextColor,
    onClick: () -> Unit
) {
    // defaultMinSize sets only a minimum width, so long labels can widen the button, while
    // height(52.dp) fixes the height whatever modifier the caller passes in.
    Button(
        onClick = onClick,
        modifier = modifier
            .defaultMinSize(minWidth = 116.dp)
            .height(52.dp),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(2.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color,
            disabledBackgroundColor = grey81Color
        )
    ) {
        DefaultRegularText(
            text = stringResource(id = label),
            color = Color.White,
            fontSize = 14.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        )
    }
}
