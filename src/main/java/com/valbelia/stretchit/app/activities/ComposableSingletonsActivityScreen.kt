/*
 * Defines two fixed composable lazy-list items that add vertical spacers of 36 dp and 26 dp;
 * neither uses its item scope argument.
 */
package com.valbelia.stretchit.app.activities

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val lambda_1: @Composable (LazyItemScope) -> Unit =
    { item -> Spacer(Modifier.height(36.dp)) }

internal val lambda_2: @Composable (LazyItemScope) -> Unit =
    { item -> Spacer(Modifier.height(26.dp)) }
