/*
 * Exposes access, login and web-update flags that query the injected State on each read, never
 * caching results.
 */
package com.valbelia.stretchit.app.challenge

import com.valbelia.stretchit.core_lib.dataset.State

class ChallengeViewModel(private val state: State) {

    val isHaveAllAccess: Boolean get() = state.isHasActiveAccess()
    val isLogged: Boolean get() = state.isLogged()
    val isNeedWebUpdate: Boolean get() = state.isNeedWebUpdate()



}
