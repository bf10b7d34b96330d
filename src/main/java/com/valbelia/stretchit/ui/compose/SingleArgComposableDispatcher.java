/*
 * Routes one argument to one of seven static methods picked by index, casting it to the type that
 * method takes.
 */
package com.valbelia.stretchit.ui.compose;

import P0.u;

import R0.I_2;

import rb.c_2;

// Runs the single-argument callback selected by index.
public final class SingleArgComposableDispatcher implements c_2 {
    public final int index;

    public SingleArgComposableDispatcher(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast depends on the index, so an argument of the wrong type throws
        // ClassCastException; null passes every cast and reaches the callee as is.
        switch (this.index) {
            case 0:
                return ComposableSingletons$DefaultAlertDialogKt$1.onTextChange((String) obj);
            case 1:
                return DefaultTextKt.ignoreTextLayout((I_2) obj);
            case 2:
                return DefaultTextKt.ignoreSecondaryTextLayout((I_2) obj);
            case 3:
                return DefaultTextKt.ignoreTertiaryTextLayout((I_2) obj);
            case 4:
                return OutlineTextFieldWithoutPaddingsKt.onFieldEvent((u) obj);
            case 5:
                return PaywallFooterKt.conditionalPadding24((j0.q_2) obj);
            // Any index outside 0 to 5 casts to Integer.
            default:
                return ScrollableToolbarKt.returnZero((Integer) obj);
        }
    }
}
