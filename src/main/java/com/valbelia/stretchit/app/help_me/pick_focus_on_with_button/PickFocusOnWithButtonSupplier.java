/*
 * Holds a target object and a kind, so that calling invoke with no arguments runs one of four
 * actions. Kinds 0 to 2 cast the target to PickFocusOnWithButtonFragment to skip the program, go
 * back or clear the selection, and any other kind casts it to LabelVariant for the variant-select
 * action.
 */
package com.valbelia.stretchit.app.help_me.pick_focus_on_with_button;

import com.valbelia.stretchit.app.lobby.quize.ui.LabelVariant;

import rb.a;

public final class PickFocusOnWithButtonSupplier implements a {
    public final int kind;
    /**
     * Its type must match kind, a fragment for 0 to 2 and a LabelVariant otherwise, or the cast in
     * invoke throws ClassCastException.
     */
    public final Object target;

    public PickFocusOnWithButtonSupplier(Object obj, int i10) {
        this.kind = i10;
        this.target = obj;
    }

    @Override // rb.a
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PickFocusOnWithButtonFragment$onCreateView$1$1.skipProgram((PickFocusOnWithButtonFragment) this.target);
            case 1:
                return PickFocusOnWithButtonFragment$onCreateView$1$1.goBack((PickFocusOnWithButtonFragment) this.target);
            case 2:
                return PickFocusOnWithButtonFragment.clearSelection$lambda$15((PickFocusOnWithButtonFragment) this.target);
            default:
                return PickFocusOnWithButtonFragmentKt.invokeVariantSelectAction((LabelVariant) this.target);
        }
    }
}
