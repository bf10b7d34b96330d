/*
 * Draws one home-screen card for a scheduled event wrapped in HomeEventWrapper, showing its title,
 * description, meta text, a state icon and either difficulty icons or a delete button, depending
 * on EventState. The card's modifier is chosen by API level: P and above get the custom
 * drawColoredShadow, which hands its DrawScope to drawShadowLambda to paint a blurred shadow
 * layer; older versions get Compose's elevation shadow. Taps go to onItemSelected and delete taps
 * go to deleteEvent, and a remembered flag drops repeated taps for 400 ms. The preview functions
 * render the card in several states from stub events and no-op callbacks.
 */
package com.valbelia.stretchit.app.home.views

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.home.dataset.EventState
import com.valbelia.stretchit.app.home.dataset.HomeEventWrapper
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.ui.components.ComplexityIcons
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.ProximanovaFont
import com.valbelia.stretchit.ui.compose.scaledSp

@Composable
fun ScheduledEvent(
    eventWrapper: HomeEventWrapper,
    onItemSelected: (HomeEventWrapper) -> Unit, // select
    deleteEvent: (HomeEventWrapper) -> Unit, // delete
) {
    val context = LocalContext.current
    // Kept with remember so the flag survives recomposition. It stays false for 400 ms after a
    // tap, so a quick double tap calls onItemSelected only once.
    val isClickable = remember { mutableStateOf(true) }
    // Both COMPLETED and FREE_COMPLETED count as completed. Completion dims the content to alpha
    // 0.5 and weakens the shadow: 0.25 alpha instead of 0.5 on P and above, and 3.dp elevation
    // instead of 10.dp below P.
    val isCompleted = listOf(
        EventState.COMPLETED, EventState.FREE_COMPLETED
    ).contains(eventWrapper.state)

    // The coloured shadow needs API 28; older versions use the elevation shadow
    val cardModifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // The shadow uses the default 20.dp blur and 0.dp corner radius, shifted 7.dp down with no
        // horizontal offset.
        Modifier
            .background(Color.White, RectangleShape)
            .clickable {
                if (isClickable.value) {
                    onItemSelected(eventWrapper)
                    // Ignore further taps for a short while
                    isClickable.value = false
                    // The no-argument Handler binds to the Looper of the current thread. Clicks
                    // arrive on the main thread, so the flag is reset there.
                    Handler().postDelayed({ isClickable.value = true }, 400L)
                }
            }
            .drawColoredShadow(
                Color(0x83BDC1CC),
                alpha = if (!isCompleted) 0.5f else 0.25f,
                offsetY = 7.dp,
                offsetX = 0.dp
            )
    } else {
        // Same debounced click handling as the branch above; only the shadow differs.
        Modifier
            .background(Color.White, RectangleShape)
            .clickable {
                if (isClickable.value) {
                    onItemSelected(eventWrapper)
                    // Ignore further taps for a short while
                    isClickable.value = false
                    Handler().postDelayed({ isClickable.value = true }, 400L)
                }
            }
            .shadow(if (isCompleted) 3.dp else 10.dp)
    }

    // The 36.dp bottom padding is twice the 18.dp top padding, which leaves room below the card
    // where the downward-offset shadow falls.
    Row(
        modifier = Modifier.padding(start = 8.dp, top = 18.dp, end = 8.dp, bottom = 36.dp)
    ) {
        Box(modifier = cardModifier) {
            // Padding is applied after size, so the 209x105 dp box leaves a 177x73 dp content
            // area: 209-32 = 177 and 105-32 = 73.
            Box(
                modifier = Modifier
                    .background(Color.White, RectangleShape)
                    .size(209.dp, 105.dp)
                    .alpha(if (!isCompleted) 1f else 0.5f)
                    .padding(16.dp)
            ) {
                // Each non-NORMAL state must have a branch in this when. Any other state falls to
                // null, and the !! then throws during composition.
                if (eventWrapper.state != EventState.NORMAL) {
                    val icon = when (eventWrapper.state) {
                        EventState.COMPLETED -> R.drawable.ic_checked
                        EventState.ACTIVE -> R.drawable.ic_download_grey
                        EventState.FREE_ACTIVE -> R.drawable.ic_play
                        EventState.FREE_COMPLETED -> R.drawable.ic_checked
                        else -> null
                    }!!
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(24.dp)
                    )
                }
                // The text column is centred vertically at the start edge. Its title and
                // description are each cut to one line with an ellipsis, so long text cannot grow
                // the fixed-size card.
                Column(modifier = Modifier.align(Alignment.CenterStart)) {
                    DefaultBoldText(
                        text = eventWrapper.title,
                        fontSize = scaledSp(16),
                        lineHeight = scaledSp(19.2),
                        letterSpacing = scaledSp(0.16),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    DefaultRegularText(
                        text = eventWrapper.description,
                        fontSize = scaledSp(14),
                        lineHeight = scaledSp(19.6),
                        letterSpacing = scaledSp(0.28),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The meta text comes from the wrapped event itself, not from the wrapper,
                        // and needs the composition's Context to build it.
                        Text(
                            text = eventWrapper.event.getMetaInfo(context),
                            fontSize = scaledSp(14),
                            fontFamily = ProximanovaFont,
                            fontWeight = FontWeight.Normal,
                            color = Grey81Color
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        // The free states, FREE_ACTIVE and FREE_COMPLETED, show no difficulty
                        // icons, so the row then holds only the meta text and a trailing 5.dp
                        // spacer.
                        if (eventWrapper.state !in listOf(EventState.FREE_COMPLETED, EventState.FREE_ACTIVE))
                            ComplexityIcons(eventWrapper.event.getDifficultyValue())
                    }
                }

                // The delete button shows only in the NORMAL state, at the bottom end. The state
                // icon shows only in other states, at the top end, so the two never appear
                // together.
                if (eventWrapper.state == EventState.NORMAL) {
                    IconButton(
                        onClick = { deleteEvent(eventWrapper) },
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .size(24.dp)
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_delete_field),
                            contentDescription = ""
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each preview builds a stub event and passes empty lambdas, so taps and deletes do nothing in the
 * preview.
 */
@Preview
@Composable
fun ActiveScheduledEvent() {
    val event = ScheduledEvent.createUiStub()
    ScheduledEvent(HomeEventWrapper(event, EventState.ACTIVE, "Day 1", event.name),
        {}, {})
}

@Preview
@Composable
fun ActiveRestScheduledEvent() {
    val event = ScheduledEvent.createRestDayStub()
    ScheduledEvent(
        HomeEventWrapper(
            event, EventState.ACTIVE,
            "Day 1", event.name
        ),
        {}, {}
    )
}

@Preview
@Composable
fun CompletedRestScheduledEvent() {
    val event = ScheduledEvent.createRestDayStub()
    ScheduledEvent(
        HomeEventWrapper(
            event, EventState.COMPLETED,
            "Day 1", event.name
        ),
        {}, {}
    )
}

@Preview
@Composable
fun CompletedScheduledEvent() {
    val event = ScheduledEvent.createUiStub()
    ScheduledEvent(
        HomeEventWrapper(event, EventState.COMPLETED,
            "Day 1", event.name), {}, {})
}

@Preview
@Composable
fun NormalScheduledEvent() {
    val event = ScheduledEvent.createUiStub()
    ScheduledEvent(HomeEventWrapper(event, EventState.NORMAL, event.name, "test description"),
        {}, {})
}

/**
 * Fills a rectangle with a fully transparent colour that carries a shadow layer, so only the
 * blurred, offset shadow is visible. The rectangle covers the whole draw area, from (0,0) to size,
 * with the given corner radius.
 */
private fun drawShadowLambda(
    color: Color,
    alpha: Float,
    blurRadius: Dp,
    offsetX: Dp,
    offsetY: Dp,
    borderRadius: Dp,
    drawBehind: DrawScope
) {
    drawBehind.run {
        // Any exception thrown while building or drawing the shadow is caught and discarded, and
        // the card is then drawn without it.
        runCatching {
            // Color.value packs the colour as a ULong, which the Long overload of toArgb turns
            // into an ARGB int. Copying with alpha 0 gives the invisible fill colour.
            val mTransparentColor: Int = android.graphics.Color.toArgb(color.copy(alpha = 0f).value.toLong())
            // The colour's own alpha is replaced by the alpha argument. For example, alpha = 0.5f
            // gives a half-opaque shadow whatever alpha the colour had.
            val mShadowColor: Int = android.graphics.Color.toArgb(color.copy(alpha = alpha).value.toLong())
            val canvas = drawContext.canvas
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            frameworkPaint.color = mTransparentColor
            // The Dp values become pixels for the current density. For example, at density 2, the
            // 20.dp blur becomes 40 px and the 7.dp offset becomes 14 px.
            frameworkPaint.setShadowLayer(
                blurRadius.toPx(), offsetX.toPx(), offsetY.toPx(), mShadowColor
            )
            canvas.drawRoundRect(
                0f, 0f, size.width, size.height,
                borderRadius.toPx(), borderRadius.toPx(), paint
            )
        }
    }
}

/**
 * The lint check is suppressed rather than enforced. In this file the only caller applies the
 * modifier when SDK_INT is at least P.
 */
@SuppressLint("NewApi")
fun Modifier.drawColoredShadow(
    color: Color,
    alpha: Float = 0.2f,
    borderRadius: Dp = 0.dp,
    blurRadius: Dp = 20.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp
) = this.drawBehind {
    drawShadowLambda(
        color, alpha, blurRadius, offsetX, offsetY,
        borderRadius, this
    )
}
