/*
 * Renders each joined program on the home screen as a header with its start status, a progress bar
 * and its event list, all reporting user actions through one event callback. The header action
 * opens the program, and tapping an event sends OpenProgramClass followed by EventSelected.
 * Progress is the share of completed events out of the program's total days, and a value outside
 * 0..100 is reported back through the same callback as a SendError event.
 */
package com.valbelia.stretchit.app.home.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.home.dataset.HomeContract
import com.valbelia.stretchit.app.joined_challenge.toEventsShowFormat
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.modules.TextValue
import com.valbelia.stretchit.ui.compose.modules.TitleWithAction
import com.valbelia.stretchit.ui.compose.modules.WrappedEventsList
import com.valbelia.stretchit.utils.DateUtils

@Composable
fun HomeJoinedPrograms(state: HomeContract.State, event: (HomeContract.Event) -> Unit) {
    // One JoinedProgram block is drawn per entry, in state order; an empty list draws nothing.
    state.joinedPrograms.forEach { program ->
        JoinedProgram(program, event)
    }
}

@Composable
private fun JoinedProgram(program: JoinedChallengeWrapper, event: (HomeContract.Event) -> Unit) {
    val started = program.program.is_started
    val dateText = if (started)
        stringResource(R.string.status_started)
    else {
        val date = DateUtils.date(
            program.program.start_time, stringResource(R.string.full_format),
            stringResource(R.string.date_format)
        )
        // A formatted result starting with a digit is read as a calendar date ("starts on"); any
        // other text is read as a relative phrase ("starts in").
        val startsText = if (date.first().isDigit())
            R.string.str_starts_on else R.string.str_starts_in
        stringResource(startsText, date)
    }
    val nameText = TextValue.Text(program.name)
    TitleWithAction(
        title = nameText,
        actionLabel = TextValue.Text(dateText),
        action = {
            event(HomeContract.Event.OpenProgram(program.program.id))
        }
    )
    val events = program.toEventsShowFormat(LocalContext.current)
    // Example: 3 completed events with daysTotal 10 give 0.3 * 100 = 30; 1 of 3 gives 33.3,
    // truncated to 33. A daysTotal of zero yields Int.MAX_VALUE, or 0 when nothing is completed,
    // because NaN converts to 0.
    val progress = (events.count { it.event.completed }.toDouble() / program.daysTotal * 100).toInt()
    // Progress outside 0..100 is reported as an error but still drawn
    LaunchedEffect(program.program.id, progress) {
        // The bound of 101 lets exactly 100 pass as valid.
        if (progress < 0 || progress >= 101) {
            // The error is sent once per program and progress value, not on every recomposition.
            event(
                HomeContract.Event.SendError(
                    Exception("Not valid progress in joined program: id = ${program.program.id}")
                )
            )
        }
    }
    LinearProgressIndicator(
        progress = progress / 100F,
        modifier = Modifier
            .fillMaxWidth()
            .height(6.dp)
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(2.dp)),
        color = mainTextColor,
        backgroundColor = Color(0xFFEDEFF0),
        strokeCap = StrokeCap.Square
    )
    // The two click events are sent in this order, with OpenProgramClass before EventSelected.
    WrappedEventsList(events = events, showAddButton = true, false,
        eventClick = {
            event(HomeContract.Event.OpenProgramClass)
            event(HomeContract.Event.EventSelected(it))
        }, addClick = {}
    )
}
