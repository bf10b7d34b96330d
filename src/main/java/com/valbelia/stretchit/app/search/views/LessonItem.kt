/*
 * Renders one lesson row of a lazy search list and adds 24 dp of space above the first row and
 * below the last, giving the list top and bottom margins.
 */
package com.valbelia.stretchit.app.search.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.app.search.dataset.SearchEvent
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.ui.compose.modules.SquareLesson

@Composable
internal fun LazyItemScope.LessonItem(
    lessons: List<Lesson>,
    index: Int,
    event: (SearchEvent) -> Unit,
) {
    val item = lessons[index]

    Column(modifier = Modifier) {
        if (index == 0) {
            Spacer(Modifier.height(24.dp))
        }
        // The handler is remembered with event as its key, so recompositions reuse one instance
        // until the callback changes.
        SquareLesson(
            item,
            open = remember(event) { LessonClickHandler(event) },
        )
        // A one-item list gets both spacers, because index 0 is also its lastIndex.
        if (index == lessons.lastIndex) {
            Spacer(Modifier.height(24.dp))
        }
    }
}
