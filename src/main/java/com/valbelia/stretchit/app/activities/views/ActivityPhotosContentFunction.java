/*
 * Forwards a two-argument invoke to one of two list renderers by kind. Kind 0 calls
 * ActivityPhotosViewKt.invokeActivityPhotosView, and any other value calls
 * LastSearchTokensKt.invokeLastSearchTokens. Each renderer receives the stored items, callback and
 * flags plus the incoming m_2 and unboxed Integer.
 */
package com.valbelia.stretchit.app.activities.views;

import W.m_2;

import com.valbelia.stretchit.app.search.views.LastSearchTokensKt;

import java.util.List;

import rb.c_2;
import rb.e_2;

public final class ActivityPhotosContentFunction implements e_2 {
    public final int kind;
    public final c_2 callback;
    public final int flags;
    public final List items;

    /**
     * Only the final int sets kind; the third is stored as flags and is passed through unchanged
     * to whichever renderer runs.
     */
    public ActivityPhotosContentFunction(List list, c_2 callback, int i, int kind) {
        this.kind = kind;
        this.items = list;
        this.callback = callback;
        this.flags = i;
    }

    @Override // rb.e_2
    public final Object invoke(Object obj, Object other) {
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) obj;
                int intValue = ((Integer) other).intValue();
                return ActivityPhotosViewKt.invokeActivityPhotosView(this.items, this.callback, this.flags, composer, intValue);
            default:
                m_2 composer2 = (m_2) obj;
                int intValue2 = ((Integer) other).intValue();
                return LastSearchTokensKt.invokeLastSearchTokens(this.items, this.callback, this.flags, composer2, intValue2);
        }
    }
}
