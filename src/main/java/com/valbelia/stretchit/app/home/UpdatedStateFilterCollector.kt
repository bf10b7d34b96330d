/*
 * Forwards each home state to the wrapped collector only if the view model's isUpdatedCache is
 * true at emit time; otherwise the value is dropped.
 */
package com.valbelia.stretchit.app.home

import com.valbelia.stretchit.app.home.dataset.HomeContract
import kotlinx.coroutines.flow.FlowCollector

class UpdatedStateFilterCollector(
    private val collector: FlowCollector<HomeContract.State>,
    private val model: HomeScreenViewModel
) : FlowCollector<HomeContract.State> {
    override suspend fun emit(value: HomeContract.State) {
        when {
            model.isUpdatedCache -> collector.emit(value)
            else -> Unit
        }
    }
}
