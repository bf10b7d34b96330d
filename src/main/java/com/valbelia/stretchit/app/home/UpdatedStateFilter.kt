/*
 * Wraps an upstream flow as a flow of home states; each collection routes upstream values through
 * UpdatedStateFilterCollector, which forwards them only while isUpdatedCache holds.
 */
package com.valbelia.stretchit.app.home

import com.valbelia.stretchit.app.home.dataset.HomeContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdatedStateFilter(
    private val upstream: Flow<*>,
    private val model: HomeScreenViewModel
) : Flow<HomeContract.State>{
    override suspend fun collect(collector: FlowCollector<HomeContract.State>) {
        val filterer = UpdatedStateFilterCollector(collector, model)
        upstream.collect(filterer as FlowCollector<Any?>)
    }
}
