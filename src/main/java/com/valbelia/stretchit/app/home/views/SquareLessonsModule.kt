/*
 * Shows a titled horizontal row of at most six lesson tiles. The title row gets whether the shown
 * count reaches minLessons, and the gap below the title widens from 4 to 24 dp when it does not.
 * Tapping a tile sends two events in order: first one carrying eventOpenName, then one opening the
 * tapped lesson.
 */
package com.valbelia.stretchit.app.home.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.app.home.dataset.HomeContract
import com.valbelia.stretchit.app.lessons.dataset.LessonCellData
import com.valbelia.stretchit.ui.compose.modules.SquareLesson
import com.valbelia.stretchit.ui.compose.modules.TextValue
import com.valbelia.stretchit.ui.compose.modules.TitleWithAction

@Composable
fun SquareLessonsModule(
    titleRes: Int,
    actionRes: Int,
    minLessons: Int,
    allShowAction: () -> Unit,
    lessons: List<LessonCellData>,
    event: (HomeContract.Event) -> Unit,
    eventOpenName: String,
) {
    // With ten lessons only the first six appear, and every later comparison with minLessons uses
    // this capped count.
    val lessonsToShow = lessons.take(6)
    TitleWithAction(
        TextValue.Resource(titleRes),
        TextValue.Resource(actionRes),
        lessonsToShow.size >= minLessons,
        allShowAction
    )


    // Example: with minLessons 3, two lessons give a 24 dp gap and five lessons give 4 dp.
    val margin = if (lessonsToShow.size < minLessons) 24.dp else 4.dp
    Spacer(Modifier.height(margin))
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        itemsIndexed(
            lessonsToShow,
        ) { i, lesson ->
            Column() {
                val firstPadding = 24.dp
                // The 24 dp spacers are added only to the first tile and the last tile.
                if (i == 0) Spacer(Modifier.width(firstPadding))
                SquareLesson(
                    lesson.lesson, lesson.downloaded
                ) {
                    // The event name is sent before the open-lesson event.
                    event(HomeContract.Event.OpenClassWithEventName(eventOpenName))
                    event(HomeContract.Event.OpenLesson(it))
                }
                if (i == lessonsToShow.lastIndex) Spacer(Modifier.width(firstPadding))
            }
        }
    }
}
