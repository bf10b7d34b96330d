/*
 * No-argument callback that passes one captured action to a skip handler: variant 0 for the
 * content screen, 1 for the content action screen, any other value for the variants screen.
 */
package com.valbelia.stretchit.app.lobby.quize.ui;

public final class QuizeScreenSupplier implements rb.Function0 {
    public final int variant;

    public final rb.Function0 action;

    public QuizeScreenSupplier(rb.Function0 function0, int i) {
        this.variant = i;
        this.action = function0;
    }

    @Override // rb.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ContentScreenKt.invokeContentScreenSkip(this.action);
            case 1:
                return ContentScreenKt.invokeContentActionSkip(this.action);
            default:
                return VariantsScreenKt.invokeSkipAction(this.action);
        }
    }
}
