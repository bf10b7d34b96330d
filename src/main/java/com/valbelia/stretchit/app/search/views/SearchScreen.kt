/*
 * Lays out the search screen as a fixed vertical stack of a titled toolbar with a close action,
 * the SearchToolbar, and a body chosen by the type of the state. User actions are not handled here
 * but passed outward through the single event callback.
 */
package com.valbelia.stretchit.app.search.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.search.dataset.SearchEvent
import com.valbelia.stretchit.app.search.dataset.SearchScreenState
import com.valbelia.stretchit.app.search.hints.SearchHintsScreen
import com.valbelia.stretchit.app.search.results.SearchResultScreen
import com.valbelia.stretchit.ui.compose.ScrollableToolbar

@Composable
fun SearchScreen(
    state: SearchScreenState,
    event: (SearchEvent) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        ScrollableToolbar(
            title = R.string.search_title,
            isShowTitle = true,
            actionClose = { event(SearchEvent.CloseClick) }
        )
        Spacer(modifier = Modifier.height(5.dp))
        SearchToolbar(state, event)
        Spacer(modifier = Modifier.height(20.dp))
        // Each branch smart-casts state, so the hint and result bodies each receive their own
        // subtype together with the shared event callback.
        when (state) {
            is SearchScreenState.HintScreen -> SearchHintsScreen(state, event)
            is SearchScreenState.ResultScreen -> SearchResultScreen(state, event)
        }
    }
}
