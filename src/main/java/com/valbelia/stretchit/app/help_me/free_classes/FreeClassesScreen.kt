/*
 * Draws a screen with a toolbar above a list of lessons. The toolbar has a back arrow, a centred
 * title and a forward icon that calls skip. While the lessons list is empty, four fixed
 * placeholder rows with dividers stand in for it. Once lessons arrive, a lazy list shows them, and
 * each row passes like, selection and scheduling actions back to the caller. All behaviour comes
 * in as lambdas, so the only state the screen keeps is the scroll position.
 */
package com.valbelia.stretchit.app.help_me.free_classes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lessons.dataset.LessonCellData
import com.valbelia.stretchit.app.lessons.views.LessonItem
import com.valbelia.stretchit.app.lessons.views.PlaceholderLessonItem
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.ui.compose.DefaultBoldText

@Composable
fun FreeClassesScreen(
    title: String,
    onBackClick: () -> Unit,
    lessons: List<LessonCellData>,
    changeLike: (Lesson) -> Unit,
    lessonSelected: (Lesson) -> Unit,
    schedule: (Lesson) -> Unit,
    skip: () -> Unit
) {
    // This is remembered outside the empty/non-empty branch, so it stays in composition while the
    // placeholders are shown, and the lazy list gets the same state object when lessons reappear.
    val listState = rememberLazyListState()
    Box {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            FreeClassesToolbar(title, onBackClick, skip)
            // An empty list always shows the placeholders, so the screen shows no different state
            // for a list that simply has zero lessons.
            if (lessons.isEmpty()) {
                Column {
                    PlaceholderLessonItem()
                    // The same colour and 24dp indent are repeated for every divider here and in
                    // the lazy list, so the placeholder rows line up with the real ones.
                    Divider(
                        color = Color(0xFFEAECED),
                        startIndent = 24.dp
                    )
                    PlaceholderLessonItem()
                    Divider(
                        color = Color(0xFFEAECED),
                        startIndent = 24.dp
                    )
                    PlaceholderLessonItem()
                    Divider(
                        color = Color(0xFFEAECED),
                        startIndent = 24.dp
                    )
                    PlaceholderLessonItem()
                }
            } else {
                LazyColumn(
                    modifier = Modifier.navigationBarsPadding(),
                    state = listState
                ) {
                    // itemsIndexed supplies the index that the divider check needs. For example,
                    // with three lessons lastIndex is 2, so dividers follow only items 0 and 1.
                    itemsIndexed(
                        items = lessons
                    ) { index, item ->
                        LessonItem(
                            item,
                            changeLike,
                            lessonSelected,
                            schedule,
                            {},
                            true,
                            true
                        )
                        // no divider after the last lesson
                        if (index < lessons.lastIndex) {
                            Divider(
                                color = Color(0xFFEAECED),
                                startIndent = 24.dp
                            )
                        }
                    }
                    item {
                    }
                }
            }
        }
    }
}

/**
 * Lays out three children in one full-width Box by alignment rather than in a Row, so the title
 * stays centred whatever the button widths are. skip defaults to a no-op, but FreeClassesScreen
 * always passes its own.
 */
@Composable
private fun FreeClassesToolbar(
    title: String,
    onBackClick: () -> Unit,
    skip: () -> Unit = {}
) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        IconButton(
            modifier = Modifier.align(Alignment.CenterStart),
            onClick = onBackClick,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_back),
                contentDescription = "",
                tint = Color.Black
            )
        }
        DefaultBoldText(
            text = title,
            modifier = Modifier
                .align(Alignment.Center),
            fontSize = 18.sp,
            lineHeight = 20.7.sp
        )

        // The 16dp padding is applied outside the button, which moves its touch area in from the
        // end edge.
        TextButton(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(16.dp),
            onClick = skip,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_next_dark),
                contentDescription = "Choose from calendar"
            )
        }
    }
}
