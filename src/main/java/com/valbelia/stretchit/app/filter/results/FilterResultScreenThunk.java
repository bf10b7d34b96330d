/*
 * Binds a callback to one of two FilterResultScreen handlers so a no-argument invoke() can run it
 * later. Kind 0 calls onBackClick and every other kind calls onPickFilterClick. Both get the same
 * stored callback, and the handler's result is returned as it is.
 */
package com.valbelia.stretchit.app.filter.results;

import rb.a;
import rb.c_2;

public final class FilterResultScreenThunk implements a {
    // Selects which screen handler invoke() calls.
    public final int kind;
    public final c_2 callback;

    public FilterResultScreenThunk(c_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                result = FilterResultScreenKt.onBackClick(this.callback);
                break;
            default:
                result = FilterResultScreenKt.onPickFilterClick(this.callback);
                break;
        }
        return result;
    }
}
