package com.valbelia.stretchit.app.competitions_tab

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Created once on first access; every use shares this same 24dp bottom-gap instance.
 */
internal object ComposableSingletonsCompetitionsTabScreenKt2 {
    // Bottom spacing list item
    val content: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }
}
