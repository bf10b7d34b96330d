/*
 * Turns a joined challenge's scheduled events and rest days into one day-ordered list of
 * HomeEventWrapper items. Both overloads wrap one event per challenge day, append a stub for each
 * rest day, then sort by a number that getDayNumber parses from each title. The final order
 * therefore depends on the text that R.string.challenge_day produces. The overloads differ in
 * their string source (Context or StringExtractorUtil) and in how they fill the description.
 */
package com.valbelia.stretchit.app.joined_challenge

import android.content.Context
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.home.dataset.HomeEventWrapper
import com.valbelia.stretchit.app.home.dataset.wrapperState
import com.valbelia.stretchit.app.home.dataset.getWrapperStateEmpty
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil

// Keeps one event per challenge day, adds rest day stubs and orders everything by day number
fun JoinedChallengeWrapper.toEventsShowFormat(context: Context): List<HomeEventWrapper> {
    // groupBy keeps each day's events in list order, so first() keeps the earliest-listed one. For
    // days [2, 1, 2], the second day-2 event is dropped.
    val groupedScheduledEvents = events.groupBy { it.challenge_day }
        .map { it.value. first() }
    val events = groupedScheduledEvents.map {
        // The description falls back to the event name when the lesson is null or its name is
        // empty.
        HomeEventWrapper(
            event = it,
            state = it.wrapperState,
            title = context.getString(R.string.challenge_day, it.challenge_day.toString()),
            description = it.lesson?.name?.ifEmpty { it.name } ?: it.name
        )

    }.sortedBy { it.event.challenge_day }.toMutableList()
    // A null restDays list adds no stubs. A stub gets its day only through its title.
    restDays?.forEach { event ->
        val stubEvent = ScheduledEvent.createRestDayStub(event.completed)
        events.add(
            HomeEventWrapper(
            event = stubEvent,
            state = getWrapperStateEmpty(event.completed),
            title = context.getString(R.string.challenge_day, event.day.toString()),
            description = context.getString(R.string.rest_day_summary)
        )
        )
    }
    // Sorting by title lets rest-day stubs interleave with lesson days. sortedBy is stable, so
    // equal numbers keep their insertion order.
    return events.sortedBy { getDayNumber(it) }
}

// Keeps one event per challenge day, adds rest day stubs and orders everything by day number
fun JoinedChallengeWrapper.toEventsShowFormat(stringExtractorUtil: StringExtractorUtil): List<HomeEventWrapper> {
    val groupedScheduledEvents = events.groupBy { it.challenge_day }
        .map { it.value. first() }
    val events = groupedScheduledEvents
        .map {
            // Unlike the Context overload, this description ignores the lesson and always uses the
            // event name.
            HomeEventWrapper(
                event = it,
                state = it.wrapperState,
                title = stringExtractorUtil.getString(R.string.challenge_day, it.challenge_day.toString()),
                description = it.name
            )
        }.sortedBy { it.event.challenge_day }.toMutableList()
    restDays?.forEach { event ->
        val stubEvent = ScheduledEvent.createRestDayStub(event.completed)
        events.add(
            HomeEventWrapper(
                event = stubEvent,
                state = getWrapperStateEmpty(event.completed),
                title = stringExtractorUtil.getString(R.string.challenge_day, event.day.toString()),
                description = stringExtractorUtil.getString(R.string.rest_day_summary)
            )
        )
    }
    return events.sortedBy { getDayNumber(it) }
}

// Parses the day number that follows the first four characters of the title
private fun getDayNumber(wrapper: HomeEventWrapper): Int {
    // substring(4) needs a title of at least four characters. If the remaining text is not a plain
    // integer, the wrapper sorts as day 0.
    return wrapper.title.substring(4).toIntOrNull() ?: 0
}
