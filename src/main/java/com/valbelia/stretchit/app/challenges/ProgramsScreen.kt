/*
 * Shows a scrollable list of program groups, each row either a community view or a category list,
 * with an optional pay button and a loader on top. One row at a time is marked as selected, which
 * turns on its video. The selection is a remembered index that the scroll position drives through
 * a debounced flow over the visible list items. Rows sit at list positions 1 and up, because a
 * zero-height spacer takes position 0.
 */
package com.valbelia.stretchit.app.challenges

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.LoaderView
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

@OptIn(FlowPreview::class)
@Composable
fun ProgramsScreen(
    loading: Boolean,
    payAction: () -> Unit,
    payButtonTitle: Int?,
    programs: List<ProgramHolder>,
    event: (ProgramsContract.Event) -> Unit
) {
    // Holds the selected list position. -1 means unset, and only values from 1 to programs.size
    // match a row.
    val selectedProgramIndex = remember {
        mutableIntStateOf(-1)
    }
    val scrollState = rememberLazyListState()

    val showPayButton = remember {
        MutableTransitionState(false)
    }
    // This is recomputed on every recomposition. It is true only when a title is given and the
    // list is scrolled away from its top.
    showPayButton.targetState = payButtonTitle != null && scrollState.canScrollBackward

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Because spacing goes between items, the empty spacer still adds a 20 dp gap above the
        // first row.
        LazyColumn(state = scrollState, verticalArrangement = Arrangement.spacedBy(20.dp)) {
            item {
                Spacer(modifier = Modifier.height(0.dp))
            }
            // Program rows start at list position 1, after the leading item
            itemsIndexed(programs) { index, holder ->
                if (holder.isCommunity)
                    // A row is selected when its list position, which is its index + 1, equals the
                    // stored value.
                    CommunityHolderView(
                        holder,
                        selectedProgramIndex.intValue == index + 1,
                        event
                    )
                else
                    CategoryProgramsListView(
                        categoryLabel = holder.title,
                        programs = holder.programs,
                        isShowVideo = selectedProgramIndex.intValue == index + 1,
                        event = event
                    )
            }
        }
        // payButtonTitle is used as a string resource id, so the button is composed only when one
        // is given.
        if (payButtonTitle != null) {
            AnimatedVisibility(
                visibleState = showPayButton,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = fadeIn() + slideInVertically { 60 },
                exit = fadeOut() + slideOutVertically { 60 }
            ) {
                ActionButton(
                    label = stringResource(payButtonTitle),
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 30.dp),
                    enabled = true,
                    onClick = payAction
                )
            }
        }
        // Drawn last, so it sits above both the list and the pay button.
        LoaderView(loading)
    }
    // If the scroll flow has not written yet after 500 ms, -1 becomes 0. Neither value matches any
    // row.
    LaunchedEffect(Unit) {
        delay(500)
        if (selectedProgramIndex.intValue == -1) {
            selectedProgramIndex.intValue = 0
        }
    }
    // Restarts the collection whenever the programs list changes.
    LaunchedEffect(programs) {
        // Emits the first visible item only when it changes, and only after 300 ms without
        // scrolling.
        val refreshFlow = snapshotFlow {
            scrollState.layoutInfo.visibleItemsInfo
        }
            .map {
                it.firstOrNull()
            }
            .filterNotNull()
            .distinctUntilChanged()
            .debounce(300)
        refreshFlow.collect {
            runCatching {
                // An empty list leaves the selection as it is.
                if (programs.isEmpty()) return@collect

                // At the top, position 1 is chosen. At the bottom, programs.size, which is the
                // last row. Otherwise the first item whose top is inside the viewport wins: with
                // position 3 at offset -40 and position 4 at offset 200, position 4 is chosen.
                var index = 1
                if (scrollState.canScrollBackward) {
                    if (scrollState.canScrollForward) {
                        val firstVisible = scrollState.layoutInfo.visibleItemsInfo.firstOrNull { item ->
                            item.offset >= 0
                        }
                        index = firstVisible?.index ?: scrollState.firstVisibleItemIndex
                        // Keeps the spacer at position 0 from being selected.
                        if (index < 1) index = 1
                    } else {
                        index = programs.size
                    }
                }
                selectedProgramIndex.intValue = index
            }
        }
    }
}
