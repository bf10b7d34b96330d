/*
 * Replays the search screen or its toolbar with the stored state, callback and flags when invoked
 * with a composer and a changed value. Kind 0 recomposes through SearchScreen$lambda$2, and any
 * other kind through SearchToolbar$lambda$2.
 */
package com.valbelia.stretchit.app.search.views;

import W.m_2;

import com.valbelia.stretchit.app.search.dataset.SearchScreenState;

import rb.c_2;
import rb.e_2;

public final class SearchScreenContent implements e_2 {
    // Selects whether the screen or the toolbar is recomposed.
    public final int kind;
    public final SearchScreenState state;
    public final c_2 callback;
    public final int flags;

    public SearchScreenContent(SearchScreenState state, c_2 callback, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return SearchScreenKt.SearchScreen$lambda$2(this.state, this.callback, this.flags, (m_2) composer, ((Integer) changed).intValue());
            default:
                return SearchToolbarKt.SearchToolbar$lambda$2(this.state, this.callback, this.flags, (m_2) composer, ((Integer) changed).intValue());
        }
    }
}
