/*
 * Composes the search new-feature hint while the view model's visibility state is true; closing it
 * calls closeTabsHint.
 */
package com.valbelia.stretchit.app.host

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valbelia.stretchit.app.search.views.SearchNewFeature

@Composable
internal fun HostActivity.SearchFeatureHint() {
    val isNeedShow by viewModel.isFeatureHintVisible.collectAsState()
    if(isNeedShow) {
        // Remembered per activity, so recompositions pass the same close lambda.
        val closeTabsHint = remember(this) { { viewModel.closeTabsHint() } }
        SearchNewFeature(modifier = Modifier, close = closeTabsHint)
    }
}
