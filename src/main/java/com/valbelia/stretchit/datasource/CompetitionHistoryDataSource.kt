/*
 * Pages history leaderboards from the competition repository for the Paging library. Each load
 * asks the repository for one page by integer key, and getRefreshKey maps the current scroll
 * position back to such a key. Keys start at 1 and step by one, so the first page has no previous
 * key.
 */
package com.valbelia.stretchit.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.valbelia.stretchit.core_lib.dataset.competition.LeaderBoard
import com.valbelia.stretchit.core_lib.modules.domain.CompetitionRepository

class CompetitionHistoryDataSource(private val competitionRepository: CompetitionRepository) :
    PagingSource<Int, LeaderBoard>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LeaderBoard> {
        val nextForMonth = params.key ?: 1
        var currentPageSize = params.loadSize
        // Caps the request at 20 items, so a loadSize of 60 asks the repository for only 20.
        if (currentPageSize > 20) {
            currentPageSize = 20
        }

        return try {
            val response =
                competitionRepository.getHistoryLeaderBoardsWithPaging(currentPageSize, nextForMonth)
            val prevKey: Int? = if (nextForMonth == 1) null else nextForMonth - 1
            val competitions: List<LeaderBoard> = response.data.items
            // A short page marks the end: asking for 20 and getting 15 leaves no next key.
            val nextKey: Int? =
                if (competitions.size < currentPageSize) null else nextForMonth + 1

            LoadResult.Page(
                data = competitions,
                prevKey = prevKey,
                nextKey = nextKey
                )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, LeaderBoard>): Int? {
        return state.anchorPosition?.let {
            val anchorPage = state.closestPageToPosition(it)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
