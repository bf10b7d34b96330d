/*
 * Provides the paging flow and one-off navigation effects for the competition history screen. The
 * Pager loads 20 items per page from a CompetitionHistoryDataSource backed by the repository. Card
 * clicks arrive through event() and are re-emitted as Effect.OpenHistory on a shared flow.
 */
package com.valbelia.stretchit.app.competitions_tab.competition_history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import androidx.paging.Pager
import androidx.paging.PagingConfig

import com.valbelia.stretchit.core_lib.modules.domain.CompetitionRepository
import com.valbelia.stretchit.datasource.CompetitionHistoryDataSource

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CompetitionHistoryViewModel (
    private val competitionRepository: CompetitionRepository,
) : ViewModel() {


    private fun createItemsSource() =
        CompetitionHistoryDataSource(competitionRepository)

    /**
     * The factory builds a new data source on every call, because Paging requests a fresh source
     * after each invalidation or refresh.
     */
    val itemsSource = Pager(PagingConfig(pageSize = 20)) {
        createItemsSource()
    }


    /**
     * There is no replay or buffer, so an effect emitted while nothing is collecting is dropped.
     */
    private val _effect = MutableSharedFlow<CompetitionHistoryContract.Effect>()
    val effect = _effect.asSharedFlow()

    fun event(event: CompetitionHistoryContract.Event) {
        when (event) {
            is CompetitionHistoryContract.Event.OpenHistory -> {
                // emit is a suspending call, so it runs in a coroutine tied to the view model's
                // lifetime.
                viewModelScope.launch {
                    _effect.emit(CompetitionHistoryContract.Effect.OpenHistory(event.competition))
                }
            }
        }
    }

}
