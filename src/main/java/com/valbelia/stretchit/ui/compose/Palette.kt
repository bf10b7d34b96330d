package com.valbelia.stretchit.ui.compose

import androidx.compose.ui.graphics.Color

// The same palette under the capitalised names that other screens import.
val MainTextColor = mainTextColor
val WhiteColor = whiteColor
val BackgroundColor = backgroundColor
val GrayD4Color = grayD4Color
val Grey81Color = grey81Color
val GreyBdColor = greyBdColor
val BlackColor = blackColor
val DarkColor = darkColor
val GreyF9Color = greyF9Color
val GreyBlueColor = Color(0xFFBDC1CC)
val ProximanovaFont = proximanovaFont
val numberPickerTextStyle = NumberPickerTextStyle
