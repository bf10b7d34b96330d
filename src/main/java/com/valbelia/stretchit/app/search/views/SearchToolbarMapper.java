/*
 * Forwards one incoming value together with stored data and a callback. Kind 0 treats data as a
 * List and the value as a t_2 to populate a lesson row. Any other kind treats data as
 * SearchScreenState and the value as a String.
 */
package com.valbelia.stretchit.app.search.views;

import I.t_2;

import com.valbelia.stretchit.app.search.dataset.SearchScreenState;

import java.util.List;

import rb.c_2;

public final class SearchToolbarMapper implements c_2 {
    // Selects which callback invoke() runs and how data is cast.
    public final int kind;
    public final Object data;
    public final c_2 callback;

    public SearchToolbarMapper(int kind, Object data, c_2 callback) {
        this.kind = kind;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return MostPopularKt.lambda$15$populateLessonRow((List) this.data, this.callback, (t_2) value);
            default:
                return SearchToolbarKt.lambda$17$lambda$15$lambda$14((SearchScreenState) this.data, this.callback, (String) value);
        }
    }
}
