/*
 * Shows a category title above a horizontally scrolling row of program cards and picks at most one
 * card to play video. The selection is kept as a row position rather than a program index: the
 * leading spacer is item 0, so program i sits at item i+1. A one-time delayed effect may set a
 * starting value. A scroll watcher recomputes the selection from the row's layout once scrolling
 * settles, and a card shows video only when isShowVideo is true and its position matches.
 */
package com.valbelia.stretchit.app.challenges

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@SuppressLint("UnrememberedMutableState")
@Composable
fun CategoryProgramsListView(
    categoryLabel: String,
    programs: List<ProgramInfo>,
    isShowVideo: Boolean = false,
    event: (ProgramsContract.Event) -> Unit
) {
    val scrollState = rememberLazyListState()

    // -1 means no position has been computed yet; every other value is a row item position.
    var selectedProgramIndex by remember { mutableIntStateOf(-1) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DefaultBoldText(
            text = categoryLabel,
            modifier = Modifier
                .padding(horizontal = 24.dp),
            fontSize = 18.sp,
            lineHeight = 30.sp
        )
        Spacer(modifier = Modifier.height(10.dp))

        LazyRow(
            state = scrollState,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Leading item: program positions in the row are offset by one
            item {
                Spacer(modifier = Modifier.width(16.dp))
            }
            itemsIndexed(programs) { index, item ->
                val isVideo = isShowVideo && selectedProgramIndex == index + 1
                SingleProgramView(item, isVideo, event)
            }
            item {
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
    }

    // Runs once on entering composition and writes 0 only if the scroll watcher has not set a
    // position within 500 ms; position 0 is the spacer, so no card plays video from it.
    LaunchedEffect(Unit) {
        delay(500)
        if (selectedProgramIndex == -1) {
            selectedProgramIndex = 0
        }
    }

    // Keyed on programs so that a new list restarts the watcher and totalCount reflects the
    // current list.
    LaunchedEffect(programs) {
        snapshotFlow { scrollState.layoutInfo.visibleItemsInfo }
            .map {
                // Emits only when the first visible item changes, then waits until there has been
                // no new value for 300 ms.
                it.firstOrNull()
            }
            .distinctUntilChanged()
            .debounce(300)
            .collect {
                // Exceptions while reading layout are swallowed, leaving the previous selection in
                // place.
                runCatching {
                    val totalCount = programs.size
                    if (totalCount == 0) {
                        return@collect
                    }
                    var newIndex = 1
                    val canScrollBackward = scrollState.canScrollBackward
                    // When the row cannot scroll backward it is at the start, so the first
                    // program, position 1, is selected.
                    if (canScrollBackward) {
                        val canScrollForward = scrollState.canScrollForward
                        // In the middle of the row, the first item starting at or after the
                        // viewport edge is chosen, clamped past the spacer. At the end, five
                        // programs give 7 items and position 5.
                        if (canScrollForward) {
                            newIndex = scrollState.layoutInfo.visibleItemsInfo.find {
                                it.offset >= 0
                            }?.index ?: scrollState.firstVisibleItemIndex
                            if (newIndex < 1) {
                                newIndex = 1
                            }
                        } else {
                            // Scrolled to the end: select the last program (before the trailing item)
                            newIndex = scrollState.layoutInfo.totalItemsCount - 2
                        }
                    } else {
                        newIndex = 1
                    }
                    selectedProgramIndex = newIndex
                }
            }
    }
}
