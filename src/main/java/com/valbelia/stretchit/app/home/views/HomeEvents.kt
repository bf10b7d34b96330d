/*
 * Builds the reserved-classes section of the home screen. Each event in the state becomes a
 * HomeEventWrapper carrying a display title and a date text, and the list is shown under a fixed
 * title. Tapping an item sends OpenScheduledClass then EventSelected. The list's add-button
 * callback sends RemoveScheduledClass then DeleteEvent.
 */
package com.valbelia.stretchit.app.home.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.home.dataset.EventState
import com.valbelia.stretchit.app.home.dataset.HomeContract
import com.valbelia.stretchit.app.home.dataset.HomeEventWrapper
import com.valbelia.stretchit.ui.compose.modules.TextValue
import com.valbelia.stretchit.ui.compose.modules.TitleWithoutAction
import com.valbelia.stretchit.ui.compose.modules.WrappedEventsList
import com.valbelia.stretchit.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun HomeEvents(
    state: HomeContract.State,
    action: (HomeContract.Event) -> Unit,
) {
    // The title is the lesson name, falling back to the event name when the lesson is null or its
    // name is empty. The description passes the start time, a "MMM d, yyyy" formatter and the
    // localized today and tomorrow strings to DateUtils.
    val list = state.events.map {
        HomeEventWrapper(
            event = it,
            state = (EventState.NORMAL),
            title = (it.lesson?.name ?: "").ifEmpty { it.name },
            description = DateUtils.todayTomorrowDate(
                it.start_time,
                SimpleDateFormat(
                    "MMM d, yyyy",
                    Locale.getDefault()
                ), stringResource(R.string.today),
                stringResource(
                    R.string.tomorrow
                )
            ),
        )
    }
    TitleWithoutAction(title = TextValue.Resource(R.string.reserved))
    // The add button is shown without text, and its callback deletes the tapped event. remember
    // keeps each callback lambda as one instance across recompositions.
    WrappedEventsList(
        events = list,
        showAddButtonText = false,
        showAddButton = true,
        eventClick = remember { { event: HomeEventWrapper -> onEventClick(action, event) } },
        addClick = remember { { event: HomeEventWrapper -> onEventDeleteClick(action, event) } })

}

private fun onEventClick(
    action: (HomeContract.Event) -> Unit,
    event: HomeEventWrapper,
) {
    // OpenScheduledClass is sent before EventSelected, so whatever handles them sees that order.
    action(HomeContract.Event.OpenScheduledClass)
    action(HomeContract.Event.EventSelected(event))

}

private fun onEventDeleteClick(
    action: (HomeContract.Event) -> Unit,
    event: HomeEventWrapper,
) {
    // RemoveScheduledClass is sent before DeleteEvent carries the wrapper to remove.
    action(HomeContract.Event.RemoveScheduledClass)
    action(HomeContract.Event.DeleteEvent(event))
}
