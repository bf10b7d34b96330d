/*
 * Chooses one of three empty callbacks from PickDaysPerWeekScreenKt by kind; unlike
 * PickDaysCountScreenLambda, 0 maps to close, 1 to back, and anything else to next.
 */
package com.valbelia.stretchit.app.help_me.pick_days_per_week;

import rb.a;

public final class PickDaysPerWeekScreenLambda implements a {
    public final int kind;

    public PickDaysPerWeekScreenLambda(int i10) {
        this.kind = i10;
    }

    @Override // rb.a
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PickDaysPerWeekScreenKt.emptyCloseCallback();
            case 1:
                return PickDaysPerWeekScreenKt.emptyBackCallback();
            default:
                return PickDaysPerWeekScreenKt.emptyNextCallback();
        }
    }
}
