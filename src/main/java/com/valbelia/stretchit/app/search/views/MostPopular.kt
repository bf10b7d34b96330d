/*
 * Shows two optional horizontal rows, popular programs and then lessons, each under a title whose
 * show-all action sends a SearchEvent through the event callback. The program row keeps a
 * remembered selected index in step with its scroll position. A snapshot flow collected in a
 * LaunchedEffect writes that index, and each program item receives it. The lesson row has no such
 * tracking and only forwards events.
 */
package com.valbelia.stretchit.app.search.views

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.activities.views.ActivityTitleView
import com.valbelia.stretchit.app.search.dataset.SearchEvent
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.Lesson
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

@Composable
fun MostPopular(
    @StringRes programsTitle: Int,
    @StringRes lessonsTitle: Int,
    lessons: List<Lesson>,
    programs: List<Challenge>,
    showAll: Boolean,
    event: (SearchEvent) -> Unit,
) {

    // Starts at 0, which matches an unscrolled row. It is remembered without a key, so it survives
    // recomposition, and only the scroll collector below writes to it.
    val selectedProgramIndex = remember { mutableIntStateOf(0) }
    // Attached only to the program row, so the collector below reads the scroll position of
    // programs and never of lessons.
    val scrollState = rememberLazyListState()

    fun openAllPrograms() {
        event(SearchEvent.OpenAllPrograms)
    }

    fun openAllClasses() {
        event(SearchEvent.OpenAllClasses)
    }

    // Each item gets the whole list plus its index rather than the item itself, together with the
    // shared selected index.
    fun populateProgramRow(scope: LazyListScope) {
        with(scope) {
            itemsIndexed(
                items = programs,
                itemContent = { index, item ->
                    MostPopularProgramItem(
                        programs = programs,
                        index = index,
                        selectedProgramIndex = selectedProgramIndex,
                        event = event
                    )
                }
            )
        }
    }

    // Same pattern as the program row, but with no selection state passed in.
    fun populateLessonRow(scope: LazyListScope) {
        with(scope) {
            itemsIndexed(
                items = lessons,
                itemContent = { index, item ->
                    LessonItem(
                        lessons = lessons,
                        index = index,
                        event = event
                    )
                }
            )
        }
    }

    Column {
        // An empty list hides the title, spacing and row entirely, so no collector is launched for
        // it.
        if (programs.isNotEmpty()) {
            ActivityTitleView(programsTitle, R.string.show_all, showAll, action = {
                openAllPrograms()
            })
            Spacer(Modifier.height(10.dp))
            LazyRow(
                state = scrollState,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                populateProgramRow(this)
            }
            Spacer(modifier = Modifier.height(35.dp))

            // Keeps the selected program in sync with the scroll position of the row
            LaunchedEffect(programs) {
                // Emits again whenever the visible items change, which happens on every scroll.
                // Because the effect is keyed on programs, a new list cancels this collection and
                // restarts it.
                snapshotFlow { scrollState.layoutInfo.visibleItemsInfo }
                    .filter { programs.isNotEmpty() }
                    .map { it.firstOrNull() }
                    .collect {
                        // Any exception inside is swallowed, which leaves the previous selection
                        // in place.
                        runCatching {
                            if (programs.isEmpty()) return@runCatching
                            val lastIndex = programs.lastIndex
                            val canScrollBackward = scrollState.canScrollBackward
                            val canScrollForward = scrollState.canScrollForward

                            // The row edges win first: at the start the index is 0 and at the end
                            // it is lastIndex. In between, suppose item 2 sits at offset -40,
                            // partly off the left edge, and item 3 sits at offset 120. Then item 3
                            // is chosen. If no visible item has a non-negative offset,
                            // firstVisibleItemIndex is used instead.
                            val index = if (!canScrollBackward) {
                                0
                            } else if (!canScrollForward) {
                                lastIndex
                            }
                            else {
                                // first visible item that starts inside the viewport
                                scrollState.layoutInfo.visibleItemsInfo
                                    .firstOrNull { it.offset >= 0 }
                                    ?.index ?: scrollState.firstVisibleItemIndex
                            }
                            selectedProgramIndex.intValue = index
                        }
                    }
            }
        }
        // Shown independently of programs, so either section can appear alone.
        if (lessons.isNotEmpty()) {
            ActivityTitleView(lessonsTitle, R.string.show_all, showAll, "all_classes", action = {
                openAllClasses()
            })
            Spacer(Modifier.height(10.dp))
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                populateLessonRow(this)
            }
        }
    }
}

@Composable
@Preview
private fun Preview_MostPopular() {
    // Two stub lessons and two stub programs make both sections render, and the event callback
    // ignores every event.
    MostPopular(
        programsTitle = R.string.exercises,
        lessonsTitle = R.string.classes,
        lessons = listOf(
            Lesson.getStub(),
            Lesson.getStub()
        ),
        programs = listOf(
            Challenge.stub(),
            Challenge.stub(),
        ),
        showAll = false,
        event = {}
    )
}
