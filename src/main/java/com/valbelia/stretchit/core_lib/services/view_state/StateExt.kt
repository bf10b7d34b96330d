/*
 * Wraps each value of a flow in a SUCCESS view state. An upstream failure is turned into one final
 * ERROR state that carries the throwable. The upstream work runs on the given dispatcher.
 */
package com.valbelia.stretchit.core_lib.services.view_state

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

fun <T> Flow<T>.convertToFlowViewState(
    dispatcher: CoroutineDispatcher = Dispatchers.Default
): Flow<ViewState<T>> = map { ViewState(Status.SUCCESS, it) }
    .catch { emit(ViewState(Status.ERROR, null, it)) }
    .flowOn(dispatcher)
