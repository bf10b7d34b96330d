/*
 * Chooses one of three preview callbacks in PickDaysCountScreenKt by kind: 0 is back, 1 is next
 * and any other value is close; invoke returns whatever that callback returns.
 */
package com.valbelia.stretchit.app.help_me.pick_days_count;

import rb.a;

public final class PickDaysCountScreenLambda implements a {
    public final int kind;

    public PickDaysCountScreenLambda(int i10) {
        this.kind = i10;
    }

    @Override // rb.a
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PickDaysCountScreenKt.previewBackAction();
            case 1:
                return PickDaysCountScreenKt.previewNextAction();
            default:
                return PickDaysCountScreenKt.previewCloseAction();
        }
    }
}
