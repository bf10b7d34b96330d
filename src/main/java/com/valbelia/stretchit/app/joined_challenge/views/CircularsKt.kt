/*
 * Draws a joined program's schedule as a grid of small circles, one per event, with an optional
 * heading above and a show more/less toggle below. Circulars picks the heading from the user
 * program, works out how many circles fit in a row from the screen width, and may cut the list to
 * four rows in short mode. It then lays out each row with weighted spacers. Tapping a circle sends
 * OpenEvent through the event callback. EventCircle draws one circle whose look depends on the
 * event state, and four previews render single circles built from stub events.
 */
package com.valbelia.stretchit.app.joined_challenge.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.home.dataset.EventState
import com.valbelia.stretchit.app.home.dataset.HomeEventWrapper
import com.valbelia.stretchit.app.joined_challenge.JoinedProgramContract
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.GreyBdColor
import com.valbelia.stretchit.ui.compose.MainTextColor
import com.valbelia.stretchit.ui.compose.ProximanovaFont
import com.valbelia.stretchit.utils.DateUtils

/**
 * Requires state.userProgram to be non-null, because the `!!` below throws otherwise. The only
 * events it emits are OpenEvent for a tapped circle and ShowMore for the toggle.
 */
@Composable
fun Circulars(
    state: JoinedProgramContract.State,
    event: (JoinedProgramContract.Event) -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        // A heading and its 20dp gap appear only for community programs or programs that have not
        // started. A started non-community program goes straight to the circles. After the `!!`
        // check, later reads of userProgram need no further null checks.
        if (state.userProgram!!.program.isCommunity || !state.userProgram.isStarted) {
            // A started program shows its progress, for example daysFinished 3 and daysTotal 21
            // fill the "days of" string.
            val textProgram = if (state.userProgram.isStarted) {
                stringResource(
                    R.string.joined_program_circluar_days_of,
                    state.userProgram.daysFinished,
                    state.userProgram.daysTotal
                )
            } else {
                // A program that has not started shows its start time. DateUtils is given the
                // localized today and yesterday words so it can return one of them instead of a
                // date.
                val startDateLabel = DateUtils.challengeDateWithoutStarts(
                    state.userProgram.startTime,
                    stringResource(R.string.common_place_today),
                    stringResource(R.string.common_place_yesterday)
                ).let {
                    // A label that begins with a digit is treated as a date and uses the "starts
                    // on" wording. Any other label, such as the today word, uses the "starts at"
                    // wording.
                    if (it.first().isDigit()) {
                        stringResource(
                            R.string.joined_program_circluar_starts_on,
                            it
                        )
                    } else {
                        stringResource(
                            R.string.joined_program_circluar_starts_at,
                            it
                        )
                    }
                }
                startDateLabel
            }
            DefaultRegularText(
                text = textProgram,
                color = Grey81Color,
                fontSize = 16.sp,
                lineHeight = 21.sp,
            )
            Spacer(modifier = Modifier.height(20.dp))
        }

        // One circle slot per 52dp of screen width, at least one per row
        val rowFullSize = (LocalConfiguration.current.screenWidthDp / 52).coerceAtLeast(1)
        // The cap is four full rows. For example, a 360dp screen gives 360 / 52 = 6 circles per
        // row, so at most 24 circles show in short mode.
        val maxEventsShownSingleState = rowFullSize * 4
        // The list is cut only in short mode, and only when there are more events than the cap.
        // Otherwise every event is shown. With chunked, the last row may hold fewer circles than
        // rowFullSize.
        val dataToRender =
            if (state.isShowEventInShortMode && state.events.size > maxEventsShownSingleState) {
                state.events
                    .take(maxEventsShownSingleState)
                    .chunked(rowFullSize)
            } else {
                state.events.chunked(rowFullSize)
            }

        dataToRender.forEachIndexed { rowIndex, rows ->
            Row(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
            ) {
                // Weighted spacers go between circles but not after the last one, so the circles
                // spread across the padded row width.
                rows.forEachIndexed { i, eventWrapper ->
                    EventCircle(
                        eventWrapper = eventWrapper,
                        onItemSelected = {
                            event(JoinedProgramContract.Event.OpenEvent(it.event))
                        },
                    )
                    if (i != rows.lastIndex) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
                // A short last row gets one weighted spacer plus a 32dp blank for each missing
                // slot. For example, 4 circles in a 6-slot row add 2 pairs, so the row keeps the
                // same number of weighted gaps as a full row.
                repeat(rowFullSize - rows.size) {
                    Spacer(modifier = Modifier.weight(1f))
                    Spacer(
                        modifier = Modifier
                            .width(32.dp)
                    )
                }
            }
            // The 16dp vertical gap is added only between rows, not after the last one.
            if (rowIndex != dataToRender.lastIndex) {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        // This lambda is built once and reused across recompositions. It calls the event callback
        // that was captured on the first composition.
        val onShowMore = remember { { event(JoinedProgramContract.Event.ShowMore) } }

        Spacer(modifier = Modifier.height(5.dp))
        // The toggle appears only when there are more events than the cap. Its label reads "more"
        // in short mode and "less" otherwise. Both labels send the same ShowMore event, and the
        // state decides what it does.
        if (state.events.size > maxEventsShownSingleState) {
            DefaultTextButton(
                onClick = onShowMore,
                content = {
                    DefaultRegularText(
                        text = stringResource(
                            if (state.isShowEventInShortMode) {
                                R.string.show_event_more
                            } else {
                                R.string.show_event_less
                            }
                        ),
                        color = Grey81Color,
                        fontSize = 14.sp,
                        letterSpacing = 0.sp,
                        lineHeight = 20.sp,
                    )
                }
            )
        }
        Spacer(modifier = Modifier.height(25.dp))
    }
}

/**
 * Shows a 32dp IconButton that is enlarged to the minimum interactive size. A click passes the
 * whole wrapper back, not just its event.
 */
@Composable
fun EventCircle(
    eventWrapper: HomeEventWrapper,
    onItemSelected: (HomeEventWrapper) -> Unit,
) {
    // The lambda is keyed on the callback and the wrapper, so it is rebuilt whenever either of
    // them changes.
    val onClick = remember(onItemSelected, eventWrapper) {
        {
            onItemSelected(eventWrapper)
        }
    }
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .size(32.dp)
            .minimumInteractiveComponentSize()
    ) {
        when (eventWrapper.state) {
            // NORMAL draws nothing, which leaves an empty circle slot that can still be tapped.
            EventState.NORMAL -> {}
            EventState.COMPLETED -> {
                Icon(
                    painter = painterResource(R.drawable.oval_completed),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    tint = MainTextColor,
                )
            }

            EventState.FREE_COMPLETED -> {
                Icon(
                    painter = painterResource(R.drawable.oval_free_completed),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    tint = MainTextColor,
                )
            }

            // The active drawable is drawn as an untinted Image, and the day text is placed over
            // it.
            EventState.ACTIVE -> {
                Image(
                    painter = painterResource(R.drawable.oval_current),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                )
                // Takes the second space-separated word of the title, so "Day 1" becomes "1".
                val eventTitle = eventWrapper.title.split(" ")[1]
                Text(
                    text = eventTitle,
                    color = GreyBdColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = ProximanovaFont,
                )
            }

            // The free active state is the only icon tinted with a fixed colour instead of
            // MainTextColor.
            EventState.FREE_ACTIVE -> {
                Icon(
                    painter = painterResource(R.drawable.oval_free_current),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    tint = Color(0xFFBDC1CC),
                )
            }
        }
    }
}

/**
 * Previews the ACTIVE state on a stub event marked not completed. Its "Day 1" title makes the
 * circle show "1".
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun Preview_EventActiveEventCircle() {
    val event = ScheduledEvent.createUiStub()
    event.completed = false

    val eventWrapper = HomeEventWrapper(
        event = event,
        state = EventState.ACTIVE,
        title = "Day 1",
        description = event.name,
    )

    EventCircle(
        eventWrapper = eventWrapper,
        onItemSelected = { },
    )
}

/**
 * Previews the COMPLETED state on a stub event marked completed.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun Preview_EventCompletedEventCircle() {
    val event = ScheduledEvent.createUiStub()
    event.completed = true

    val eventWrapper = HomeEventWrapper(
        event = event,
        state = EventState.COMPLETED,
        title = "Day 1",
        description = event.name,
    )

    EventCircle(
        eventWrapper = eventWrapper,
        onItemSelected = { },
    )
}

/**
 * Previews the FREE_ACTIVE state on a rest day stub that is not completed.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun Preview_RestActiveEventCircle() {
    val event = ScheduledEvent.createRestDayStub()
    event.completed = false

    val eventWrapper = HomeEventWrapper(
        event = event,
        state = EventState.FREE_ACTIVE,
        title = "Day 1",
        description = event.name,
    )

    EventCircle(
        eventWrapper = eventWrapper,
        onItemSelected = { },
    )
}

/**
 * Previews the FREE_COMPLETED state on a rest day stub marked completed.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun Preview_RestCompletedEventCircle() {
    val event = ScheduledEvent.createRestDayStub()
    event.completed = true

    val eventWrapper = HomeEventWrapper(
        event = event,
        state = EventState.FREE_COMPLETED,
        title = "Day 1",
        description = event.name,
    )

    EventCircle(
        eventWrapper = eventWrapper,
        onItemSelected = { },
    )
}
