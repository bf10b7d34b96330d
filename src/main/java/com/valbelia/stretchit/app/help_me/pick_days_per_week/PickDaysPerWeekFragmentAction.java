/*
 * Binds a PickDaysPerWeekFragment to a kind, so that calling invoke with no arguments calls
 * onBackClicked for kind 0 and onCloseClicked for every other kind, and returns the handler's
 * result.
 */
package com.valbelia.stretchit.app.help_me.pick_days_per_week;

import rb.a;

public final class PickDaysPerWeekFragmentAction implements a {
    public final PickDaysPerWeekFragment fragment;
    public final int kind;

    public PickDaysPerWeekFragmentAction(PickDaysPerWeekFragment pickDaysPerWeekFragment, int i10) {
        this.kind = i10;
        this.fragment = pickDaysPerWeekFragment;
    }

    @Override // rb.a
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PickDaysPerWeekFragment$onCreateView$1$1.onBackClicked(this.fragment);
            default:
                return PickDaysPerWeekFragment$onCreateView$1$1.onCloseClicked(this.fragment);
        }
    }
}
