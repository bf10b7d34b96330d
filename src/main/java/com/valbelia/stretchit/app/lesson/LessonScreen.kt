/*
 * Renders a lesson's detail page in Jetpack Compose from a LessonContract.State, and user actions
 * go back to the caller as LessonContract.Event values through one event callback. LessonScreen
 * stacks a scrolling column under a loader overlay and a back button. The column holds a square
 * cover image, the title and favorite row, duration and difficulty details, the start and cache
 * buttons, and an HTML description. DownloadWidget picks the cache button's look from the cache
 * state and shows a Canvas-drawn spinner while downloading. HtmlText hosts a platform TextView so
 * the description's HTML markup is rendered as formatted text.
 */
package com.valbelia.stretchit.app.lesson

import android.graphics.Bitmap
import android.text.Html
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import com.valbelia.stretchit.R
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.ui.components.ComplexityIcons
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.BackButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.MainTextColor
import com.valbelia.stretchit.ui.compose.WhiteColor

/**
 * Shows an HTML string in an Android TextView; the factory sets the styling once, and update
 * parses the markup again with FROM_HTML_MODE_LEGACY each time the update lambda runs.
 */
@Composable
fun HtmlText(html: String, modifier: Modifier = Modifier) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                // Adds 8sp of extra space between lines, converted to pixels with the display
                // metrics; the multiplier of 1.0 keeps the normal line height, so the spacing is
                // purely additive.
                setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, resources.displayMetrics), 1.0f)
                typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
                setTextColor(context.getColor(R.color.grey_81))
            }
        },
        update = {
            it.text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        }
    )
}

/**
 * Draws a twelve-spoke activity spinner: currentLine rises linearly from 0 to 12 every 960 ms and
 * then restarts, so the highlighted tail moves one spoke every 80 ms.
 */
@Composable
private fun SpinningProgressBar(modifier: Modifier = Modifier) {
    val linesCount = 12
    val transition = rememberInfiniteTransition(label = "")
    val currentLine by transition.animateFloat(
        initialValue = 0f,
        targetValue = 12f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 960, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = ""
    )
    // Fixed 18dp square canvas, and every spoke is sized from its measured pixels.
    Canvas(modifier = modifier.size(18.dp)) {
        val canvasWidth = size.width
        val canvasHeight = size.height
        // Each spoke is 30% of the width long and one eighth of the height thick, and its corner
        // radius is half the smaller side, giving rounded ends; at 36 px that is 10.8 by 4.5 px
        // with a 2.25 px radius.
        val lineWidth = size.width * 0.3f
        val lineHeight = size.height / 8
        val cornerRadius = lineWidth.coerceAtMost(lineHeight) / 2
        // Static ring of faded lines around the center
        for (angle in 0 until 360 step 360 / linesCount) {
            // rotate pivots on the canvas center, and the rectangle sits at the right edge,
            // vertically centred, so each 30-degree turn places one spoke around the ring.
            rotate(angle.toFloat()) {
                drawRoundRect(
                    color = Color.LightGray.copy(alpha = 0.7f),
                    topLeft = Offset(canvasWidth - lineWidth, (canvasHeight - lineHeight) / 2),
                    size = Size(lineWidth, lineHeight),
                    cornerRadius = CornerRadius(cornerRadius, cornerRadius)
                )
            }
        }
        // Moving tail of four lines with increasing opacity
        val stepAngle = 360f / linesCount
        // Four highlighted spokes with alpha 0.4, 0.6, 0.8 and 1.0, so the clamp never changes
        // them; toInt truncates currentLine, so the tail jumps whole spokes instead of sliding. An
        // index past 12, such as 11 + 4 = 15, gives 450 degrees, which lands on the same spoke as
        // 90.
        for (i in 1 until 5) {
            rotate((currentLine.toInt() + i) * stepAngle) {
                drawRoundRect(
                    color = Color.Gray.copy(alpha = (i * 0.2f + 0.2f).coerceIn(0f, 1f)),
                    topLeft = Offset(canvasWidth - lineWidth, (canvasHeight - lineHeight) / 2),
                    size = Size(lineWidth, lineHeight),
                    cornerRadius = CornerRadius(cornerRadius, cornerRadius)
                )
            }
        }
    }
}

/**
 * All three states draw the same 52dp outlined white square button and call the same onClick, so
 * the caller has to use the cache state to tell a download tap from a delete tap.
 */
@Composable
private fun DownloadWidget(cacheState: CacheLessonState, onClick: () -> Unit) {
    when (cacheState) {
        is CacheLessonState.Downloading -> {
            Button(
                onClick,
                modifier = Modifier.size(52.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(2.dp),
                border = BorderStroke(1.dp, MainTextColor),
                colors = ButtonDefaults.buttonColors(backgroundColor = WhiteColor),
                contentPadding = PaddingValues(0.dp),
                content = {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        SpinningProgressBar()
                        // Clamps the percent before showing it, so 137 reads "100%" and -5 reads
                        // "0%".
                        DefaultRegularText(
                            text = cacheState.percent.coerceIn(0, 100).toString() + "%"
                        )
                    }
                }
            )
        }
        CacheLessonState.None -> {
            Button(
                onClick,
                modifier = Modifier.size(52.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(2.dp),
                border = BorderStroke(1.dp, MainTextColor),
                colors = ButtonDefaults.buttonColors(backgroundColor = WhiteColor),
                contentPadding = PaddingValues(0.dp),
            ) {
                // No cached copy, so the button offers a download.
                Icon(
                    painterResource(R.drawable.download),
                    contentDescription = stringResource(R.string.download_class),
                    tint = MainTextColor
                )
            }
        }
        CacheLessonState.Saved -> {
            Button(
                onClick,
                modifier = Modifier.size(52.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(2.dp),
                border = BorderStroke(1.dp, MainTextColor),
                colors = ButtonDefaults.buttonColors(backgroundColor = WhiteColor),
                contentPadding = PaddingValues(0.dp),
            ) {
                // A saved copy exists, so the same button now shows the delete icon.
                Icon(
                    painterResource(R.drawable.delete),
                    contentDescription = stringResource(R.string.delete_class),
                    tint = MainTextColor
                )
            }
        }
    }
}

/**
 * Stateless screen: everything it shows comes from state, and each interaction is passed to event
 * without changing anything here.
 */
@Composable
fun LessonScreen(state: LessonContract.State,
                 event: (LessonContract.Event) -> Unit) {
    var width by remember { mutableIntStateOf(0) }
    // Children are drawn in order, so the loader and back button declared after the column appear
    // on top of the scrolled content.
    Box(modifier = Modifier) {
        // Padding applied after verticalScroll sits inside the scrolled content, so the last items
        // can scroll clear of the navigation bar.
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).navigationBarsPadding()) {
            val lesson = state.lesson

            Box(modifier = Modifier) {
                val context = LocalContext.current.applicationContext
                // Coil request for the square cover, scaled to fill, with a placeholder drawable
                // and a full ARGB_8888 bitmap; it is built from the application context.
                val request = ImageRequest.Builder(context)
                    .data(lesson.image1x1?.original)
                    .scale(Scale.FILL)
                    .placeholder(R.drawable.lesson_placeholder)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build()
                // Tapping the cover sends an analytics tap named after the lesson, then sends the
                // same PlayButtonClicked event as the start button; aspectRatio(1.0f) keeps the
                // image square at full width.
                AsyncImage(
                    model = request,
                    contentDescription = stringResource(R.string.lesson_image_description, lesson.name),
                    modifier = Modifier
                        .clickable {
                            sendTapButtonEvent(lesson.name + "-details", "start-class")
                            event(LessonContract.Event.PlayButtonClicked)
                        }
                        .aspectRatio(1.0f)
                )
                // Declared after the image, so the gradient is drawn over its bottom edge.
                Image(
                    painter = painterResource(R.drawable.lesson_gradient),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
            }
            Column(modifier = Modifier.padding(horizontal = 24.dp)) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    Column(modifier = Modifier.weight(1f)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            DefaultBoldText(
                                text = lesson.name,
                                fontSize = 24.sp,
                                lineHeight = 30.sp,
                            )
                            // The VIP badge appears only when the lesson is not available and the
                            // state also says it cannot be opened.
                            if (!lesson.isAvailable && !state.isCanOpen) {
                                Icon(painterResource(R.drawable.vip), contentDescription = stringResource(R.string.vip_cont_desc), tint = MainTextColor)
                            }
                        }
                        Spacer(modifier = Modifier.height(4.dp))
                        DefaultRegularText(
                            text = lesson.slogan,
                            color = Grey81Color,
                            fontSize = 16.sp,
                            lineHeight = 20.sp,
                        )
                    }
                    // Only logged-in users see the favorite toggle; its icon and label colour
                    // follow lesson.isFavorite, and the toggle itself is left to whoever handles
                    // ChangeLike.
                    if (state.isLogged) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            IconButton(
                                onClick = {
                                    event(LessonContract.Event.ChangeLike)
                                },
                                modifier = Modifier.size(32.dp),
                                content = {
                                    Icon(
                                        painterResource(if (lesson.isFavorite) R.drawable.fullheart else R.drawable.heart),
                                        contentDescription = stringResource(R.string.add_to_favs),
                                        tint = if (lesson.isFavorite) MainTextColor else Grey81Color
                                    )
                                })
                            DefaultRegularText(
                                text = stringResource(R.string.add_to_favs),
                                color = if (lesson.isFavorite) MainTextColor else Grey81Color
                            )
                        }
                    }
                }
                // Regular lessons get the score line, difficulty icons and a "yoga for" line;
                // tutorials show only their video length.
                if (!lesson.isTutorial()) {
                    Spacer(modifier = Modifier.height(17.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Formats the duration in minutes and the bonus into one string, and a
                        // null bonus is shown as 0.
                        DefaultRegularText(
                            text = stringResource(R.string.flexibility_wellness_score,
                                lesson.fullDurationMinutes, lesson.bonus ?: 0),
                            color = Grey81Color,
                            fontSize = 16.sp,
                            lineHeight = 20.sp,
                        )
                        Spacer(modifier = Modifier.width(7.dp))
                        ComplexityIcons(lesson.difficulty)
                    }
                    // Lessons with no properties fall back to the generic classes_are_unique text.
                    val properties = lesson.properties ?: stringResource(R.string.classes_are_unique)
                    Spacer(modifier = Modifier.height(4.dp))
                    DefaultRegularText(
                        text = if (lesson.isTutorial()) {
                            stringResource(R.string.tutorial_video_length,
                                lesson.fullDurationMinutes)
                        } else {
                            stringResource(
                                R.string.yoga_for, properties
                            )
                        },
                        color = Grey81Color,
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                    )
                }
                else {
                    DefaultRegularText(
                        text = stringResource(R.string.tutorial_video_length,
                            lesson.fullDurationMinutes),
                        color = Grey81Color,
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                Row {
                    // ActionButton is told whether get720QualityLink() returned a link; the weight
                    // lets the start button take all width the cache button does not use.
                    ActionButton(
                        R.string.start_class,
                        lesson.get720QualityLink() != null,
                        Modifier
                            .weight(1f)
                            .onGloballyPositioned { width = it.positionInWindow().x.toInt() },
                        onClick = {
                            event(LessonContract.Event.PlayButtonClicked)
                        })

                    // On rooted devices both the spacer and the cache button are left out, so the
                    // start button fills the whole row.
                    if (!RootUtil.isDeviceRooted)
                    {
                        Spacer(modifier = Modifier.width(8.dp))
                        DownloadWidget(cacheState = state.cacheState) {
                            event(LessonContract.Event.CacheButtonClicked)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The mobile description is shown through HtmlText, so its markup is rendered
                // rather than printed.
                HtmlText(lesson.mobile_description)
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
        // Receives isLoading and is drawn over the scrolling column.
        LoaderView(state.isLoading)
        // Declared last so it sits above the loader; it is kept below the status bar, shifted 10dp
        // left and given an 80dp square, and it sends Back.
        BackButton(
            modifier = Modifier
                .statusBarsPadding()
                .offset(x = (-10).dp)
                .align(Alignment.TopStart)
                .size(80.dp),
            action = {
                event(LessonContract.Event.Back)
            })
    }
}

/**
 * Design-time preview built from Lesson.getStub() with CacheLessonState.None and an event callback
 * that does nothing.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xffffffff
)
@Composable
private fun Preview_LessonScreen() {
    LessonScreen(state = LessonContract.State(Lesson.getStub(),
        CacheLessonState.None, false,
        null, true, false), event = {})
}
