/*
 * Draws the photo picker button's localized label in grey at 16 sp, with a 20 sp line height and
 * no extra letter spacing, using the shared regular text composable.
 */
package com.valbelia.stretchit.app.photo_picker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color

@Composable
fun RowScope.PhotoPickerButtonText() {
    val text = stringResource(id = R.string.photo_picker_button_text)
    DefaultRegularText(
        text = text,
        color = grey81Color,
        fontSize = 16.sp,
        letterSpacing = 0.sp,
        lineHeight = 20.sp
    )
}
