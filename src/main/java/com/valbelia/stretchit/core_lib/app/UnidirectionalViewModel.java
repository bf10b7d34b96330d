package com.valbelia.stretchit.core_lib.app;

import Fb.c0_2;
import Fb.r0_2;

/**
 * Events go in through event. State and effects are read through the two getters.
 */
public interface UnidirectionalViewModel<STATE, EVENT, EFFECT> {
    void event(EVENT event);

    c0_2 getEffect();

    r0_2 getState();
}
