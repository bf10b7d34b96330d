/*
 * Casts its argument to SeekValue, passes it to emptyValueCallback and returns that callback's
 * result.
 */
package com.valbelia.stretchit.app.help_me.pick_days_per_week;

import com.valbelia.stretchit.app.help_me.views.SeekValue;

import rb.c_2;

public final class PickDaysPerWeekValueLambda implements c_2 {
    @Override // rb.c_2
    public final Object invoke(Object obj) {
        return PickDaysPerWeekScreenKt.emptyValueCallback((SeekValue) obj);
    }
}
