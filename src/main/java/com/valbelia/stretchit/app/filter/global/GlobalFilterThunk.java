/*
 * Wraps a GlobalFilterActivity so that a no-argument invoke() returns the result of one of two
 * static calls on it, chosen by kind. Kind 0 gives readNavigateStub, and any other value gives
 * createViewModelParams. The activity is passed through unchanged on every call.
 */
package com.valbelia.stretchit.app.filter.global;

import rb.a;

public final class GlobalFilterThunk implements a {
    // Selects which activity accessor invoke() calls.
    public final int kind;
    public final GlobalFilterActivity activity;

    public GlobalFilterThunk(GlobalFilterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                result = GlobalFilterActivity.readNavigateStub(this.activity);
                break;
            default:
                result = GlobalFilterActivity.createViewModelParams(this.activity);
                break;
        }
        return result;
    }
}
