/*
 * Pages a friend's training history from the repository into display items for the Paging library.
 * load treats a null key as page 1, requests at most 20 items and converts the response with
 * toShowFormat. That call gets a reference to lastMonth, so the month state carries over from one
 * page load to the next.
 */
package com.valbelia.stretchit.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.valbelia.stretchit.core_lib.modules.domain.FriendRepository
import kotlin.math.min

class FriendTrainingsDataSource(
    private val friendRepository: FriendRepository,
    private val friendId: Int
) : PagingSource<Int, TrainingItem>() {

    /** Holds the month of the last emitted title, across this source's page loads. */
    private var lastMonth: String = ""

    override fun getRefreshKey(state: PagingState<Int, TrainingItem>): Int? {
        val anchorPos = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPos) ?: return null
        // Recovers the page number nearest the anchor: a page with prevKey 2 gives 3, and a first
        // page with nextKey 2 gives 1.
        return anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TrainingItem> {
        val pageIndex = params.key ?: 1
        // Page size is capped at 20 items
        val pageSize = min(params.loadSize, 20)

        // An id of -1 fails the load without calling the repository.
        if (friendId == -1) return LoadResult.Error(Exception("Not set id"))

        return try {
            val response = friendRepository.getFriendHistory(friendId, pageSize, pageIndex)
            val friendTraining = response.data.toShowFormat(::lastMonth)
            LoadResult.Page(
                data = friendTraining,
                prevKey = if (pageIndex == 1) null else pageIndex - 1,
                nextKey = if (friendTraining.size < pageSize) null else pageIndex + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
