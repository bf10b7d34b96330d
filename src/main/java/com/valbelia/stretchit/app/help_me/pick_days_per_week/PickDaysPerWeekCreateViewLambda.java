/*
 * Casts its two arguments to w_2 and n, passes them to the days-per-week fragment's
 * lifecycle-event handler and returns its result.
 */
package com.valbelia.stretchit.app.help_me.pick_days_per_week;

import androidx.lifecycle.n;
import androidx.lifecycle.w_2;

import rb.e_2;

public final class PickDaysPerWeekCreateViewLambda implements e_2 {
    @Override // rb.e_2
    public final Object invoke(Object obj, Object obj2) {
        return PickDaysPerWeekFragment$onCreateView$1$1.onLifecycleEvent((w_2) obj, (n) obj2);
    }
}
