package com.valbelia.stretchit.ui.compose

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

// The line height 22.4 is 1.4 × 16 and the spacing 0.32 is 0.02 × 16. The color and font come
// from the shared values.
val NumberPickerTextStyle = TextStyle(
    color = mainTextColor,
    fontSize = 16.sp,
    fontFamily = proximanovaFont,
    letterSpacing = 0.32.sp,
    lineHeight = 22.4.sp
)
