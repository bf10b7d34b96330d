/*
 * Adapts one value for three toolbar handlers, each casting the stored target and the incoming
 * value differently. Kind 0 uses a c_2 with a j0.q_2, kind 1 an a with a b0_2, and any other kind
 * a Y_2 with an o0.q_2.
 */
package com.valbelia.stretchit.app.search.views;

import P.b0_2;

import W.Y_2;

import j0.q_2;

import rb.a;
import rb.c_2;

public final class SearchToolbarResultMapper implements c_2 {
    // Selects which toolbar callback invoke() runs and how target is cast.
    public final int kind;
    public final Object target;

    public SearchToolbarResultMapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return SearchToolbarKt.lambda$15$lambda$14$lambda$10((c_2) this.target, (q_2) value);
            case 1:
                return SearchToolbarKt.lambda$17$lambda$15$lambda$14$lambda$13((a) this.target, (b0_2) value);
            default:
                // The o0.q_2 used here is a different type from the j0.q_2 imported for kind 0.
                return SearchToolbarKt.lambda$17$lambda$16((Y_2) this.target, (o0.q_2) value);
        }
    }
}
