/*
 * Defers one of two accessors behind a no-argument invoke(), with the stored target typed only as
 * Object. Kind 0 casts the target to C_2 and asks for its visibleItems. Any other kind casts it to
 * FilterResultActivity and asks for its viewModelParams.
 */
package com.valbelia.stretchit.app.filter.results;

import I.C_2;

import rb.a;

public final class FilterResultThunk implements a {
    // Selects which accessor invoke() calls; also decides the type of target.
    public final int kind;
    public final Object target;

    /**
     * Nothing checks that the target matches the kind. A FilterResultActivity stored with kind 0
     * fails with ClassCastException only when invoke() runs, not here.
     */
    public FilterResultThunk(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                result = FilterResultScreenKt$FilterResultScreen$1$4$1.visibleItems((C_2) this.target);
                break;
            default:
                result = FilterResultActivity.viewModelParams((FilterResultActivity) this.target);
                break;
        }
        return result;
    }
}
