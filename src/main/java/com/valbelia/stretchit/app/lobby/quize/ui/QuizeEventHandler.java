/*
 * One-argument callback chosen by variant: 0 to 2 convert an Integer dp value to pixels using the
 * captured g1.b, and any other value builds the variants screen's lazy column from the captured
 * list and a t_2 argument.
 */
package com.valbelia.stretchit.app.lobby.quize.ui;

import I.t_2;

import java.util.List;

public final class QuizeEventHandler implements rb.Function1 {
    public final int variant;

    // Density for variants 0..2, the list of variants otherwise.
    public final Object captured;

    public QuizeEventHandler(Object obj, int i) {
        this.variant = i;
        this.captured = obj;
    }

    @Override // rb.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 differ only in which ContentScreenKt conversion runs; the
                // argument must be an Integer.
                return ContentScreenKt.dpToPxForContentScreen((g1.b) this.captured, ((Integer) obj).intValue());
            case 1:
                return ContentScreenKt.dpToPxForContentActionScreen((g1.b) this.captured, ((Integer) obj).intValue());
            case 2:
                return VariantsScreenKt.getTitleSpacingPx((g1.b) this.captured, ((Integer) obj).intValue());
            default:
                return VariantsScreenKt$VariantsScreen$1$3.buildLazyColumn((List) this.captured, (t_2) obj);
        }
    }
}
