/*
 * Passes a StateWrapper argument to
 * PickClassDurationScreenKt.PickClassDurationScreenPreviewPickFirst$lambda$17; any other argument
 * type throws ClassCastException.
 */
package com.valbelia.stretchit.app.help_me.pick_class_duration;

import com.valbelia.stretchit.app.help_me.dataset.StateWrapper;

public final class PickClassDurationStateAction implements rb.c_2 {
    @Override
    public final Object invoke(Object state) {
        return PickClassDurationScreenKt.PickClassDurationScreenPreviewPickFirst$lambda$17((StateWrapper) state);
    }
}
