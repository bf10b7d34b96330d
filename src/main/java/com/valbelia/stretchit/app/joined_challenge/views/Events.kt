/*
 * Renders the upcoming-events block of the joined program screen. It shows a bold heading above a
 * WrappedEventsList built from state.events. Tapping an event sends an OpenEvent that carries the
 * wrapper's inner event, and taps on the add button do nothing.
 */
package com.valbelia.stretchit.app.joined_challenge.views

import androidx.compose.foundation.layout.*
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.home.dataset.HomeEventWrapper
import com.valbelia.stretchit.app.joined_challenge.JoinedProgramContract
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.modules.WrappedEventsList

@Composable
fun Events(
    state: JoinedProgramContract.State,
    event: (JoinedProgramContract.Event) -> Unit
) {
    // Keyed on event, so passing in a new callback also produces a new click lambda instead of one
    // that keeps calling the old callback.
    val onEventClicked = remember(event) {
        { wrapper: HomeEventWrapper -> event(JoinedProgramContract.Event.OpenEvent(wrapper.event)) }
    }
    // Remembered with no keys, so the same no-op instance is passed on every recomposition; the
    // add button is shown but its taps are dropped.
    val onEventIgnored: (HomeEventWrapper) -> Unit = remember {
        {}
    }
    Column() {
        DefaultBoldText(
            text = stringResource(R.string.home_upcoming_events),
            modifier = Modifier.padding(horizontal = 24.dp),
            fontSize = 18.sp,
            lineHeight = 21.sp,
        )
        WrappedEventsList(
            events = state.events,
            showAddButton = true,
            showAddButtonText = false,
            eventClick = onEventClicked,
            addClick = onEventIgnored
        )
    }
}
