/*
 * Casts its single argument to SeekValue, passes it to the preview value-changed handler and
 * returns that handler's result.
 */
package com.valbelia.stretchit.app.help_me.pick_days_count;

import com.valbelia.stretchit.app.help_me.views.SeekValue;

import rb.c_2;

public final class PickDaysCountValueLambda implements c_2 {
    @Override // rb.c_2
    public final Object invoke(Object obj) {
        return PickDaysCountScreenKt.previewValueChanged((SeekValue) obj);
    }
}
