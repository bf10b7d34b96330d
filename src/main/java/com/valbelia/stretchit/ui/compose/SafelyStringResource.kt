package com.valbelia.stretchit.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// A zero resource id yields an empty string instead of a lookup.
@Composable
fun safelyStringResource(i: Int): String = if (i == 0) "" else stringResource(i)
