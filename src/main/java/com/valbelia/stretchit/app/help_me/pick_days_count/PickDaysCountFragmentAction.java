/*
 * Binds a PickDaysCountFragment to a kind, so that calling invoke with no arguments runs
 * backClicked for kind 0 and cancelClicked for any other kind, and returns that handler's result.
 */
package com.valbelia.stretchit.app.help_me.pick_days_count;

import rb.a;

public final class PickDaysCountFragmentAction implements a {
    public final PickDaysCountFragment fragment;
    public final int kind;

    public PickDaysCountFragmentAction(PickDaysCountFragment pickDaysCountFragment, int i10) {
        this.kind = i10;
        this.fragment = pickDaysCountFragment;
    }

    @Override // rb.a
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PickDaysCountFragment$onCreateView$1$1.backClicked(this.fragment);
            default:
                return PickDaysCountFragment$onCreateView$1$1.cancelClicked(this.fragment);
        }
    }
}
