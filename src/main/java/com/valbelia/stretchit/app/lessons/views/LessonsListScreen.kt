/*
 * Draws lesson lists with three composables. LessonsScreen owns the layout: a toolbar whose badge
 * comes from filter.filterCount(), a LazyColumn of rows with dividers, an upgrade button floating
 * at the bottom, and the caller's content and the loader on top. It keeps no lesson data itself
 * and passes every action back through the callbacks. Each row is a LessonItem inside a
 * swipe-to-dismiss box. LessonItem decides from the lesson and the access flags whether its
 * right-hand icon schedules or opens the lesson. PlaceholderLessonItem repeats LessonItem's
 * paddings and its 110 by 76 cover in plain grey.
 */
package com.valbelia.stretchit.app.lessons.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.filter.FilterConfig
import com.valbelia.stretchit.app.lessons.dataset.LessonCellData
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.ui.components.ComplexityIcons
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.LoaderView

/**
 * Lesson list with its toolbar (back, filter with badge, optional about action), used by a
 * package's lessons, new classes, favourites and downloads (written from those callers).
 * Downloaded rows can be swiped away to delete their video from disk; [content] is drawn over the
 * list (downloads puts its clear-cache button there).
 */
@Composable
fun LessonsScreen(
    title: String,
    isLogged: Boolean,
    filter: FilterConfig?,
    showFilter: Boolean,
    showAbout: Boolean,
    onBack: () -> Unit,
    onFilterClick: () -> Unit,
    onAboutClick: () -> Unit,
    lessons: List<LessonCellData>,
    isLoading: Boolean,
    upgradeButtonTitle: String?,
    onLikeClick: (Lesson) -> Unit,
    onLessonClick: (Lesson) -> Unit,
    onScheduleLessonClick: (Lesson) -> Unit,
    onUpgradeButtonClick: () -> Unit,
    deleteFromDisk: (Lesson) -> Unit,
    haveAccessToLesson: Boolean,
    content: @Composable BoxScope.() -> Unit = {},
) {
    // Layers in drawing order: the list column, the floating upgrade button, the caller's content,
    // and the loader on top.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding()
    ) {
        Column(Modifier.fillMaxSize()) {
            LessonsListToolbar(
                title = title,
                showFilter = showFilter,
                showAction = showAbout,
                badge = filter?.filterCount() ?: 0,
                onBackClick = onBack,
                onFilterClick = onFilterClick,
                onActionClick = onAboutClick,
            )
            LazyColumn(Modifier.fillMaxSize()) {
                // No item key is given, so rows are identified by their position in lessons.
                itemsIndexed(lessons) { index, item ->
                    // A new swipe state per download flag, so a row swiped away comes back
                    // unswiped once its video is gone.
                    key(item.downloaded) {
                        val dismissState = rememberSwipeToDismissBoxState()
                        // Only right-to-left swipes on downloaded rows can dismiss, and only that
                        // direction calls deleteFromDisk; the row is not removed from lessons
                        // here.
                        SwipeToDismissBox(
                            state = dismissState,
                            backgroundContent = ComposableSingletons.LessonsScreenKt.lambda_3,
                            enableDismissFromStartToEnd = false,
                            gesturesEnabled = item.downloaded,
                            onDismiss = { value ->
                                if (value == SwipeToDismissBoxValue.EndToStart) deleteFromDisk(item.lesson)
                            },
                        ) {
                            LessonItem(
                                item,
                                onLikeClick,
                                onLessonClick,
                                onScheduleLessonClick,
                                deleteFromDisk,
                                isLogged,
                                haveAccessToLesson,
                            )
                        }
                    }
                    // Dividers go between rows only: with 3 lessons, they follow indices 0 and 1.
                    if (index < lessons.lastIndex) {
                        Divider(color = Color(0xFFEAECED), startIndent = 24.dp)
                    }
                }
                // An extra trailing item is added only while the upgrade button floats over the
                // list; the item after it is always added.
                if (upgradeButtonTitle != null) {
                    item(content = ComposableSingletons.LessonsScreenKt.lambda_1)
                }
                item(content = ComposableSingletons.LessonsScreenKt.lambda_2)
            }
        }
        // Aligned to the Box rather than placed in the list, so it stays at the bottom while the
        // rows scroll under it.
        if (upgradeButtonTitle != null) {
            ActionButton(
                label = upgradeButtonTitle,
                enabled = true,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = 24.dp, end = 24.dp, bottom = 30.dp),
                onClick = onUpgradeButtonClick,
            )
        }
        // Caller content comes after the upgrade button, so it is drawn above that button but
        // below the loader.
        content()
        LoaderView(isLoading)
    }
}

/**
 * One lesson row: cover, name, slogan, duration, complexity, downloaded mark, like (logged-in
 * users only) and the schedule (plus) or locked icon. The icon schedules when the lesson is free,
 * bought or available to the user, else it opens the lesson like a tap on the row does.
 */
@Composable
fun LessonItem(
    item: LessonCellData,
    onLikeClick: (Lesson) -> Unit,
    onLessonClick: (Lesson) -> Unit,
    onScheduleClick: (Lesson) -> Unit,
    onDeleteClick: (Lesson) -> Unit,
    isLogged: Boolean,
    haveAccess: Boolean,
) {
    val lesson = item.lesson
    // Access comes from a free lesson, a bought one, or screen-wide haveAccess; isAvailable alone
    // gives the plus icon but not scheduling.
    val access = lesson.isFree() || item.isBought || haveAccess
    // Example: a paid, unbought, available lesson without haveAccess shows the plus icon, yet
    // tapping that icon opens the lesson in place of scheduling it.
    val isPlusIcon = lesson.isAvailable || access
    // A tap anywhere on the row outside the icon buttons opens the lesson.
    Row(
        Modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable { onLessonClick(lesson) }
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A failed cover load shows no_image; the cover is cropped to 110 by 76 with slightly
        // rounded corners.
        AsyncImage(
            model = lesson.image16x11?.original,
            contentDescription = null,
            error = painterResource(R.drawable.no_image),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(width = 110.dp, height = 76.dp)
                .clip(RoundedCornerShape(2.dp)),
        )
        Spacer(Modifier.width(16.dp))
        // Takes the width left between the cover and the icons, so long names ellipsize instead of
        // pushing the icons out.
        Column(Modifier.weight(1f)) {
            DefaultBoldText(lesson.name, fontSize = 16.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            DefaultRegularText(lesson.slogan, color = Grey81Color, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Duration, complexity and the downloaded mark share one line.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Both strings take fullDurationMinutes; tutorials use their own wording.
                DefaultRegularText(
                    stringResource(
                        if (lesson.isTutorial()) R.string.event_meta_2_tutorial else R.string.event_meta_2,
                        lesson.fullDurationMinutes
                    ),
                    color = Grey81Color,
                    fontSize = 14.sp,
                )
                // Tutorials show no complexity icons.
                if (!lesson.isTutorial()) {
                    Spacer(Modifier.width(8.dp))
                    ComplexityIcons(lesson.difficulty)
                }
                // Follows item.downloaded, the same flag that enables swiping in LessonsScreen.
                if (item.downloaded) {
                    Spacer(Modifier.width(8.dp))
                    Image(painterResource(R.drawable.ic_downloaded), contentDescription = null)
                }
            }
        }
        // The like button is shown only to logged-in users, and its image follows
        // lesson.isFavorite.
        if (isLogged) {
            IconButton(onClick = { onLikeClick(lesson) }) {
                Image(
                    painterResource(if (lesson.isFavorite) R.drawable.ic_liked else R.drawable.ic_unliked),
                    contentDescription = null,
                )
            }
        }
        // Hidden only for tutorials that would show the plus icon; a tutorial that is neither
        // available nor accessible still shows the lock.
        if (!(isPlusIcon && lesson.isTutorial())) {
            IconButton(onClick = { if (access) onScheduleClick(lesson) else onLessonClick(lesson) }) {
                Image(
                    painterResource(if (isPlusIcon) R.drawable.ic_fi_plus_square else R.drawable.ic_locked_new),
                    contentDescription = null,
                )
            }
        }
    }
}

/** Grey stand-in row shown while lessons load (cover, two text lines). */
@Composable
fun PlaceholderLessonItem() {
    // The same grey as the row dividers in LessonsScreen.
    val grey = Color(0xFFEAECED)
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A cover block with the same size and corner radius as LessonItem's image.
        Box(
            Modifier
                .size(width = 110.dp, height = 76.dp)
                .background(grey, RoundedCornerShape(2.dp))
        )
        Spacer(Modifier.width(16.dp))
        Column(Modifier.weight(1f)) {
            // Bars at 70% and 50% of the width, 16 and 14 dp tall, the same numbers as the name
            // and slogan font sizes.
            Box(Modifier.fillMaxWidth(0.7f).height(16.dp).background(grey))
            Spacer(Modifier.height(8.dp))
            Box(Modifier.fillMaxWidth(0.5f).height(14.dp).background(grey))
        }
    }
}
