/*
 * Contract where input arrives through event, current state is read as a StateFlow, and one-off
 * effects come as a SharedFlow.
 */
package com.valbelia.stretchit.core_lib.app;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

public interface UnidirectionalViewModel<STATE, EVENT, EFFECT> {
    void event(EVENT event);

    SharedFlow<EFFECT> getEffect();

    StateFlow<STATE> getState();
}
