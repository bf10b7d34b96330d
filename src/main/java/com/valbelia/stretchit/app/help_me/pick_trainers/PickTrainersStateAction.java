/*
 * Picks between two handlers that take a StateWrapper, by a fixed selector. Selector 0 goes to
 * PickTrainersScreenKt$PickTrainersScreen$1.stateCallback and any other value goes to
 * PickTrainersScreenKt.stateCallback.
 */
package com.valbelia.stretchit.app.help_me.pick_trainers;

import com.valbelia.stretchit.app.help_me.dataset.StateWrapper;

public final class PickTrainersStateAction implements rb.c_2 {
    public final int value;

    public PickTrainersStateAction(int index) {
        this.value = index;
    }

    @Override // rb.c_2
    public final Object invoke(Object arg) {
        int index = this.value;
        // The argument is cast to StateWrapper before the switch, so a wrong type fails for every
        // selector. null passes the cast and reaches the handler unchanged.
        StateWrapper stateWrapper = (StateWrapper) arg;
        switch (index) {
            case 0:
                return PickTrainersScreenKt$PickTrainersScreen$1.stateCallback(stateWrapper);
            default:
                return PickTrainersScreenKt.stateCallback(stateWrapper);
        }
    }
}
