package com.valbelia.stretchit.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The whole value is divided, so any fraction is kept: 14.7 is treated as
 * 14.7.
 */
@Composable
fun scaledSp(value: Double): TextUnit = (value / LocalDensity.current.fontScale).sp

/**
 * This overload divides the whole value, with no truncation step before the division.
 */
@Composable
fun scaledSp(value: Int): TextUnit = (value / LocalDensity.current.fontScale).sp
