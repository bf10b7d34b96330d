/*
 * Resumes the waiting continuation with the given home state; resuming one continuation twice
 * throws.
 */
package com.valbelia.stretchit.app.home

import com.valbelia.stretchit.app.home.dataset.HomeContract
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal fun resumeWithState(
    cont: Continuation<HomeContract.State>,
    state: HomeContract.State
) {
    cont.resume(state)
}
