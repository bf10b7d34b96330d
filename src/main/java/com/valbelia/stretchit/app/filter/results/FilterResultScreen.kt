/*
 * Shows filter results as a toolbar over a lazy list: the matching classes when there are any,
 * otherwise suggested programs with one of them highlighted. User actions go out as contract
 * events through the event callback. The only local state is the highlighted program index, which
 * an effect recomputes from the scroll position once scrolling settles.
 */
package com.valbelia.stretchit.app.filter.results

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lessons.views.LessonsListToolbar
import com.valbelia.stretchit.ui.components.ClassItem
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

@Composable
fun FilterResultScreen(
    state: FilterResultContract.State,
    event: (FilterResultContract.Event) -> Unit
) {
    // Index into state.programs of the highlighted program; it is kept across recompositions and
    // only the scroll effect below changes it.
    var selectedProgramIndex by remember { mutableIntStateOf(0) }
    Column(modifier = Modifier) {
        // Uses the same empty check as the list below, so the title always matches the kind of
        // rows shown.
        val toolbarTitleId = if (state.classes.isNotEmpty()) R.string.all_results else R.string.suggested_programs
        LessonsListToolbar(
            stringResource(id = toolbarTitleId),
            true,
            false,
            state.filtersCount,
            { event(FilterResultContract.Event.Back) },
            { event(FilterResultContract.Event.PickFilterClick) }
        )
        val listState = rememberLazyListState()
        LazyColumn(state = listState) {
            if (state.classes.isNotEmpty()) {
                // Keys let Compose keep each row's state when the list changes; ids must be
                // unique, since LazyColumn rejects duplicate keys.
                items(state.classes, key = { it.id }) {
                    ClassItem(
                        it,
                        state.isLogged,
                        state.isHasAccess,
                        state.isLogged,
                        { event(FilterResultContract.Event.ChangeLike(it)) },
                        { event(FilterResultContract.Event.OpenClassById(it.id)) },
                        { event(FilterResultContract.Event.ScheduleLesson(it)) },
                    )
                }
            } else {
                // The spacer sits inside each program's item, so list item index equals program
                // index, which the selection logic below relies on.
                itemsIndexed(state.programs) { index, it ->
                    ResultProgram(it, index == selectedProgramIndex, event)
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
        // Restarts whenever the programs list changes. The effect reacts only to the first visible
        // item, and picks a program once that item has stayed the same for 300 ms.
        LaunchedEffect(state.programs) {
            snapshotFlow {
                listState.layoutInfo.visibleItemsInfo
            }
                .filter { state.programs.isNotEmpty() }
                .map { it.firstOrNull() }
                .filterNotNull()
                .distinctUntilChanged()
                .debounce(300)
                .collect {
                    // Selects the program the list settled on: first at the top, last at the bottom,
                    // otherwise the first fully visible item.
                    runCatching {
                        // Also stops lastIndex being -1 in the else branch.
                        if (state.programs.isEmpty()) return@runCatching
                        selectedProgramIndex = when {
                            !listState.canScrollBackward -> 0
                            listState.canScrollForward -> {
                                // Offset is measured from the top of the viewport. For example,
                                // item 2 at offset -40 is partly scrolled off, so item 3 at offset
                                // 120 is picked.
                                val item = listState.layoutInfo.visibleItemsInfo.firstOrNull { item ->
                                    item.offset >= 0
                                }
                                // Used when no item starts inside the viewport, such as a single
                                // item taller than the screen.
                                item?.index ?: listState.firstVisibleItemIndex
                            }
                            else -> state.programs.lastIndex
                        }
                    }
                }
        }
    }
}
