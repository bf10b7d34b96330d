/*
 * One-argument callback over a captured Y_2 value: variant 0 reports an Integer comment height,
 * any other variant updates the picker location from an r_2 argument.
 */
package com.valbelia.stretchit.app.lobby.quize.start_trial;

import G0.r_2;

import W.W_2;
import W.Y_2;

public final class PaywallContentLambda implements rb.Function1 {
    public final int variant;

    public final Y_2 state;

    public PaywallContentLambda(int i, Y_2 y2) {
        this.variant = i;
        this.state = y2;
    }

    @Override // rb.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // This branch casts the captured value to W_2, so variant 0 needs state to be a
                // W_2, or the cast throws.
                return LongPaywallScreenKt$AbTestPaywallScreen$2$1$3.onCommentHeightChanged((Integer) obj, (W_2) this.state);
            default:
                return LongPaywallScreenKt.updatePickerLocation(this.state, (r_2) obj);
        }
    }
}
