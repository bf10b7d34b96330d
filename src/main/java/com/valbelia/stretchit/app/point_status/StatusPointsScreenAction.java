/*
 * Wraps one of two page-selection calls as an action that takes no argument. invoke() passes the
 * held callback, scope and state to selectFirstPage when kind is 0 and to selectSecondPage for any
 * other kind.
 */
package com.valbelia.stretchit.app.point_status;

import Cb.D_2;

import I5.A_2;

import rb.a;
import rb.c_2;

public final class StatusPointsScreenAction implements a {
    // Selects which page action invoke() runs.
    public final int kind;
    public final c_2 callback;
    public final D_2 scope;
    public final A_2 state;

    public StatusPointsScreenAction(c_2 callback, D_2 scope, A_2 state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return StatusPointsScreenKt$StatusPointsScreen$1$1.invoke$selectFirstPage(this.callback, this.scope, this.state);
            // Any kind other than 0 lands here, not only 1.
            default:
                return StatusPointsScreenKt$StatusPointsScreen$1$1.invoke$selectSecondPage(this.callback, this.scope, this.state);
        }
    }
}
