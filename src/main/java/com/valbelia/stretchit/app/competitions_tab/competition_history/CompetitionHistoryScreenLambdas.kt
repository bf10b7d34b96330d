/*
 * Defines two fixed item bodies for a lazy list in the competition history screen, typed as
 * LazyItemScope extensions so either can be passed directly as an item's content.
 */
package com.valbelia.stretchit.app.competitions_tab.competition_history

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valbelia.stretchit.ui.compose.LoaderView

/**
 * Full-width box holding a LoaderView with its flag set to true.
 */
internal val lambda1: @Composable LazyItemScope.() -> Unit = { Box(Modifier.fillMaxWidth()) { LoaderView(true) } }

/**
 * Empty spacer whose only size comes from navigationBarsPadding, so it reserves the system
 * navigation bar's height.
 */
internal val lambda2: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.navigationBarsPadding()) }
