/*
 * Forwards a (source, event) pair, cast to w_2 and n, to a static handler of
 * PickClassDurationFragment$onCreateView$1$1; other argument types throw ClassCastException.
 */
package com.valbelia.stretchit.app.help_me.pick_class_duration;

import androidx.lifecycle.n;
import androidx.lifecycle.w_2;

public final class PickClassDurationLifecycleAction implements rb.e_2 {
    @Override
    public final Object invoke(Object source, Object event) {
        return PickClassDurationFragment$onCreateView$1$1.onCreateView$lambda$7$lambda$5$lambda$4$lambda$3((w_2) source, (n) event);
    }
}
