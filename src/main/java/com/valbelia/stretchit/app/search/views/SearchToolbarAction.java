/*
 * Binds a SearchScreenState and a callback for two toolbar controls. invoke() later runs
 * lambda$17$lambda$15$lambda$11 for kind 0 or lambda$17$lambda$15$lambda$14$lambda$12 for any
 * other kind.
 */
package com.valbelia.stretchit.app.search.views;

import com.valbelia.stretchit.app.search.dataset.SearchScreenState;

import rb.a;
import rb.c_2;

public final class SearchToolbarAction implements a {
    // Selects which toolbar action invoke() runs.
    public final int kind;
    /**
     * The state is fixed at construction, so invoke() always acts on this object and never on a
     * newer state.
     */
    public final SearchScreenState state;
    public final c_2 callback;

    public SearchToolbarAction(SearchScreenState state, c_2 callback, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SearchToolbarKt.lambda$17$lambda$15$lambda$11(this.state, this.callback);
            default:
                return SearchToolbarKt.lambda$17$lambda$15$lambda$14$lambda$12(this.state, this.callback);
        }
    }
}
