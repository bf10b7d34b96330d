package com.valbelia.stretchit.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The value is cast to int before the division, so any fraction is dropped: 14.7 is treated as
 * 14.
 */
@Composable
fun scaledSp(value: Double): TextUnit = (value.toInt() / LocalDensity.current.fontScale).sp

/**
 * This overload divides the whole value, with no truncation step before the division.
 */
@Composable
fun scaledSp(value: Int): TextUnit = (value / LocalDensity.current.fontScale).sp
