/*
 * Holds a level, a selected flag and an int, so that invoke() can call
 * recomposeFilterComplexityTitleView again with them and the two values it receives. There is only
 * one target, so there is no kind field.
 */
package com.valbelia.stretchit.app.filter.views;

import W.m_2;

import rb.e_2;

public final class FilterComplexityTitleComposable implements e_2 {
    public final int level;
    public final boolean selected;
    public final int changed;

    /**
     * The constructor takes changed before selected, the reverse of the field order and the call
     * order, so callers must pass (level, changed, selected).
     */
    public FilterComplexityTitleComposable(int level, int changed, boolean selected) {
        this.level = level;
        this.selected = selected;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int flags = ((Integer) changedFlags).intValue();
        return FilterComplexityTitleViewKt.recomposeFilterComplexityTitleView(this.level, this.selected, this.changed, (m_2) composer, flags);
    }
}
