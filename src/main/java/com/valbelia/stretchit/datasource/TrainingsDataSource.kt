/*
 * Pages scheduled events from the event repository as list rows, adding a month heading before
 * each new month. Each load fetches one page by integer key, shifts every event's start time by
 * the device's time zone offset, and turns the events into Title and Training rows through
 * toShowFormat. The lastMonth field persists between loads, so a month that continues from the
 * previous page gets no second heading.
 */
package com.valbelia.stretchit.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import java.util.Date

class TrainingsDataSource(
    private val eventRepository: EventRepository,
) : PagingSource<Int, TrainingItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TrainingItem> {
        val nextForMonth = params.key ?: 1
        var currentPageSize = params.loadSize
        if (currentPageSize > 20) {
            currentPageSize = 20
        }

        return try {
            val response = eventRepository.eventsPage(currentPageSize, nextForMonth)
            val prevKey: Int? = if (nextForMonth == 1) null else nextForMonth - 1
            val events: List<ScheduledEvent> = response.data.map {
                it.copy(start_time = fromUTCDate(it.start_time))
            }
            val trainings: List<TrainingItem> = events.toShowFormat(::lastMonth)
            val nextKey: Int? =
                if (trainings.size < currentPageSize) null else nextForMonth + 1

            LoadResult.Page(
                data = trainings,
                prevKey = prevKey,
                nextKey = nextKey
                )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, TrainingItem>): Int? {
        return state.anchorPosition?.let {
            val anchorPage = state.closestPageToPosition(it)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    private fun fromUTCDate(date: Date): Date {
        // getTimezoneOffset returns minutes with the sign reversed, so in UTC+2 it is -120 and the
        // time moves forward by 7,200,000 ms.
        val timezoneOffset = date.timezoneOffset * 60 * 1000 * -1
        return Date(date.time + timezoneOffset)
    }

    /**
     * Holds the month of the last emitted title, across this source's page loads.
     */
    private var lastMonth: String = ""
}
