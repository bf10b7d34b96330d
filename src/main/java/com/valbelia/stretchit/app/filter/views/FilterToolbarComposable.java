/*
 * Re-invokes either the filter-screen toolbar or the host toolbar with a stored callback, flag and
 * int, plus the two values that invoke() receives. Unlike the sibling classes, kind is not a
 * constructor argument: the constructor overload chosen fixes it.
 */
package com.valbelia.stretchit.app.filter.views;

import W.m_2;

import com.valbelia.stretchit.app.host.views.HostToolbarKt;

import rb.c_2;
import rb.e_2;

public final class FilterToolbarComposable implements e_2 {
    // 0 for the filter toolbar, 1 for the host toolbar; set by the chosen constructor.
    public final int kind;
    public final c_2 callback;
    public final boolean selected;
    public final int changed;

    /**
     * Callback-first order sets kind 0, so invoke() goes to invokeFilterScreenToolbar.
     */
    public FilterToolbarComposable(c_2 callback, boolean selected, int changed) {
        this.kind = 0;
        this.callback = callback;
        this.selected = selected;
        this.changed = changed;
    }

    /**
     * Flag-first order sets kind 1. Any value other than 0 would reach recomposeHostToolbar, but
     * only 0 and 1 are ever stored.
     */
    public FilterToolbarComposable(boolean selected, c_2 callback, int changed) {
        this.kind = 1;
        this.selected = selected;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Object result;
        // Unboxing fails on a null or non-Integer second argument before either toolbar is called.
        int flags = ((Integer) changedFlags).intValue();
        switch (this.kind) {
            case 0:
                result = FilterToolbarKt.invokeFilterScreenToolbar(this.callback, this.selected, this.changed, (m_2) composer, flags);
                break;
            default:
                result = HostToolbarKt.recomposeHostToolbar(this.callback, this.selected, this.changed, (m_2) composer, flags);
                break;
        }
        return result;
    }
}
