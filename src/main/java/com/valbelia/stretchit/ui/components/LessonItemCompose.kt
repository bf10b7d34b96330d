/*
 * Draws one lesson as a full-width, flat, rectangular button: a cover image on the left, then the
 * title, slogan, duration, difficulty and one trailing action icon. Tapping the row, the like icon
 * and the calendar icon each call a different callback: onItemSelected, changeLike and schedule.
 * The title's measured line count is kept in state and limits how many lines the slogan may use,
 * so the text stays within the fixed card height. Access is worked out once per composition from
 * the free flag and isBought, and that result picks the trailing icon.
 */
package com.valbelia.stretchit.ui.components

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.MainTextColor
import com.valbelia.stretchit.ui.compose.WhiteColor
import com.valbelia.stretchit.ui.compose.scaledSp

/**
 * Every action goes through the passed callbacks, and the lesson itself is never changed here.
 * isShowPlaceholder applies the placeholder modifier to the image and texts and hides the
 * difficulty icons.
 */
@Composable
fun ClassItem(lesson: Lesson, isAllowAddToSchedule: Boolean, isBought: Boolean, isShowLikes: Boolean, changeLike: (Lesson) -> Unit, onItemSelected: (Lesson) -> Unit, schedule: (Lesson) -> Unit, isCached: Boolean = false, isShowPlaceholder: Boolean = false) {
    // Starts at 1, so the first frame assumes a one-line title. If the title then lays out on two
    // lines, this state changes and a recomposition cuts the slogan to one line.
    var titleLinesCount by remember { mutableIntStateOf(1) }
    // A free lesson counts as bought even when isBought is false.
    val finalIsBought = lesson.isFree() || isBought
    // Zero elevation in every state and no content padding make the button look like a plain list
    // row. The nested IconButtons take their own clicks instead of this one.
    Button(
        onClick = { onItemSelected(lesson) },
        modifier = Modifier
            .fillMaxWidth()
            .testTag("lesson"),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = WhiteColor, contentColor = MainTextColor),
        contentPadding = PaddingValues(0.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The request is rebuilt on each composition. The source is the original of the 16:11
            // image, which may be null.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(lesson.image16x11?.original)
                .scale(Scale.FILL)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build()
            // The Box lets the cached badge sit on top of the image's top-start corner.
            Box {
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    modifier = Modifier
                        .size(160.dp, 110.dp)
                        .placeholder(isShowPlaceholder),
                    // shown when the image can't be loaded
                    error = painterResource(id = 2131231565),
                    contentScale = ContentScale.Crop
                )
                if (isCached) {
                    Icon(painter = painterResource(id = R.drawable.download_done_24), contentDescription = null, modifier = Modifier.padding(top = 8.dp).align(Alignment.TopStart), tint = MainTextColor)
                }
            }
            Spacer(modifier = Modifier.width(20.dp))
            // A name like "Stretch Day 12" becomes "Stretch Day" plus a non-breaking space plus
            // "12". A name ending in a space gives "" as its last word, which is not a number, so
            // that name is used unchanged.
            val words = lesson.name.split(" ")
            // a non-breaking space keeps a trailing number on the same line as the word before it
            val title = if (words.last().toIntOrNull() != null) {
                words.dropLast(1).joinToString(separator = " ") + "\u00a0" + words.last()
            } else {
                lesson.name
            }
            // The height is fixed at 110dp, the same as the image, so the bottom row lines up with
            // the image's bottom edge.
            Column(
                modifier = Modifier
                    .height(110.dp)
                    .padding(vertical = 10.dp)
            ) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) lets the title take the remaining width while the 24dp like
                    // button keeps its size. Each layout reports the line count back into
                    // titleLinesCount.
                    DefaultBoldText(
                        text = title,
                        modifier = Modifier.weight(1f).placeholder(isShowPlaceholder),
                        fontSize = scaledSp(16),
                        lineHeight = scaledSp(19.2),
                        letterSpacing = scaledSp(0.16),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        onTextLayout = {
                            titleLinesCount = it.lineCount
                        }
                    )
                    // The icon and its tint follow isFavorite. Tapping it calls only changeLike,
                    // not onItemSelected.
                    if (isShowLikes) {
                        IconButton(onClick = {
                            changeLike(lesson)
                        }, modifier = Modifier.size(24.dp)) {
                            Icon(painter = painterResource(id = if (lesson.isFavorite) R.drawable.favorite_like else R.drawable.favorite_dislike), contentDescription = stringResource(id = if (lesson.isFavorite) R.string.class_description else R.string.from_already_completed_lessons), tint = if (lesson.isFavorite) MainTextColor else Grey81Color)
                        }
                    }
                }
                // With a one-line title the slogan gets up to 2 lines; with a two-line title it
                // gets 1.
                DefaultRegularText(text = lesson.slogan, modifier = Modifier.padding(top = 5.dp).placeholder(isShowPlaceholder), color = Grey81Color, fontSize = scaledSp(14), lineHeight = scaledSp(20), letterSpacing = scaledSp(0.28), overflow = TextOverflow.Ellipsis, maxLines = if (titleLinesCount == 1) 2 else 1)
                // This flexible spacer pushes the duration row down to the bottom of the 110dp
                // column.
                Spacer(modifier = Modifier.weight(1f))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // fullDurationMinutes is passed as the format argument. Tutorials use a
                    // different string resource from classes.
                    DefaultRegularText(text = stringResource(id = if (lesson.isTutorial()) R.string.courses_duration else R.string.class_duration, lesson.fullDurationMinutes), modifier = Modifier.placeholder(isShowPlaceholder), color = Grey81Color, fontSize = scaledSp(14), lineHeight = scaledSp(20), letterSpacing = scaledSp(0))
                    Spacer(modifier = Modifier.width(7.dp))
                    // Difficulty is shown only for classes that are not in placeholder mode.
                    if (!lesson.isTutorial() && !isShowPlaceholder) {
                        ComplexityIcons(lesson.difficulty)
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // Tutorials show no calendar. A lock appears only while the tutorial is not
                    // bought, and tapping it selects the lesson.
                    if (lesson.isTutorial()) {
                        if (!finalIsBought) IconButton(onClick = { onItemSelected(lesson) }, modifier = Modifier.size(24.dp)) {
                            AccessTimeIcon()
                        }
                    } else {
                        // The branch order matters. Scheduling wins when it is allowed and the
                        // lesson is available or bought; otherwise an accessible lesson shows
                        // nothing; otherwise the lock shows. For example, an unavailable free
                        // class with scheduling allowed shows the calendar.
                        when {
                            isAllowAddToSchedule && (lesson.isAvailable || finalIsBought) -> IconButton(onClick = { schedule(lesson) }, modifier = Modifier.size(24.dp)) {
                                CalendarIcon()
                            }
                            lesson.isAvailable || finalIsBought -> Unit
                            else -> IconButton(onClick = { onItemSelected(lesson) }, modifier = Modifier.size(24.dp)) {
                                AccessTimeIcon()
                            }
                        }
                    }
                }
            }
        }
    }
}

// The lock shown on a lesson that is neither available nor bought, and the add-to-schedule icon.
@Composable
private fun AccessTimeIcon() = Icon(painter = painterResource(id = R.drawable.ic_locked_new), contentDescription = null, tint = Grey81Color)

/**
 * The click for this icon comes from the enclosing IconButton, which calls schedule.
 */
@Composable
private fun CalendarIcon() = Icon(painter = painterResource(id = R.drawable.ic_fi_plus_square), contentDescription = null, tint = Grey81Color)

/**
 * Uses a long name so the title wraps, which exercises the case where the slogan is cut to one
 * line.
 */
@Preview
@Composable
private fun Preview_ClassItem_LongTitle() {
    val stub = Lesson.getStub()
    stub.name = "Long name lesson title for lines"
    stub.slogan = "Long slogan test lines count checker"
    ClassItem(
        lesson = stub,
        isAllowAddToSchedule = true,
        isBought = true,
        isShowLikes = true,
        changeLike = {},
        onItemSelected = {},
        schedule = {},
    )
}

/**
 * Only the slogan is long here; the name is left as the stub's.
 */
@Preview
@Composable
private fun Preview_ClassItem_LongSlogan() {
    val stub = Lesson.getStub()
    stub.slogan = "Long slogan test lines count checker"
    ClassItem(
        lesson = stub,
        isAllowAddToSchedule = true,
        isBought = true,
        isShowLikes = true,
        changeLike = {},
        onItemSelected = {},
        schedule = {},
    )
}
