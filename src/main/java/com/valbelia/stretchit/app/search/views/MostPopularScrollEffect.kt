/*
 * Keeps a selected program index in step with the first visible item of a lazy list, and changes
 * it only after that item has stayed the same for 300 ms. It collects until the calling coroutine
 * is cancelled.
 */
package com.valbelia.stretchit.app.search.views

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import com.valbelia.stretchit.core_lib.dataset.Challenge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

// Syncs the selected program with the visible items once scrolling settles.
internal suspend fun CoroutineScope.mostPopularScrollEffect(
    scrollState: LazyListState,
    programs: List<Challenge>,
    selectedProgramIndex: MutableIntState,
) {
    // drop(1) ignores the index from the first matching layout, so the starting position never
    // changes the selection.
    snapshotFlow { scrollState.layoutInfo.visibleItemsInfo }
        .filter { it.isNotEmpty() && programs.isNotEmpty() }
        .map { items -> items.first().index }
        .drop(1)
        .distinctUntilChanged()
        .debounce(300)
        .collect { visibleIdx ->
            if (programs.isNotEmpty() && selectedProgramIndex.intValue != visibleIdx) {
                selectedProgramIndex.intValue = visibleIdx
                // The animation runs in a child coroutine so collection continues; if item 3
                // settles as first visible while motion continues, it is selected and animated
                // into place.
                if (scrollState.isScrollInProgress)
                    launch { scrollState.animateScrollToItem(visibleIdx) }
            }
        }
}
