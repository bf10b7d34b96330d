package com.valbelia.stretchit.app.help_me.views

import androidx.compose.runtime.Composable

// Empty composable slot used by the pick screen template
internal val emptyPickScreenContent: @Composable () -> Unit = {}
