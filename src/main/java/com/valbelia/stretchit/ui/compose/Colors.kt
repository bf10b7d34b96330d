/*
 * Defines the app's fixed Compose colours as opaque ARGB literals, which other files use by name.
 */
package com.valbelia.stretchit.ui.compose

import androidx.compose.ui.graphics.Color

val mainTextColor = Color(0xFF231F1F)
val whiteColor = Color(0xFFFFFFFF)
val backgroundColor = Color(0xFFE5E5E5)
val gray9bColor = Color(0xFF9B9B9B)
val grayD4Color = Color(0xFFD4D4D4)
val grey81Color = Color(0xFF818181)
val greyBdColor = Color(0xFFBDC1CC)
val blackColor = Color(0xFF000000)
val darkColor = Color(0xFF232323)
val greyF9Color = Color(0xFFF9F9F9)
