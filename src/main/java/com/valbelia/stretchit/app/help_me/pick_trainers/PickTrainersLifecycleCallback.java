/*
 * Adapts a two-argument rb.e_2 call to PickTrainersFragment$onCreateView$1$1.lifecycleCallback. It
 * casts the first argument to w_2 and the second to n, and an argument of the wrong type throws
 * ClassCastException. It holds no state.
 */
package com.valbelia.stretchit.app.help_me.pick_trainers;

import androidx.lifecycle.n;
import androidx.lifecycle.w_2;

public final class PickTrainersLifecycleCallback implements rb.e_2 {
    @Override // rb.e_2
    public final Object invoke(Object first, Object second) {
        return PickTrainersFragment$onCreateView$1$1.lifecycleCallback((w_2) first, (n) second);
    }
}
