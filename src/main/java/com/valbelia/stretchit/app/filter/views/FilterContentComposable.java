/*
 * Stores the inputs of a filter section so that invoke() can call either the difficulty composable
 * or the duration composable with the same arguments. Those inputs are a selected flag, a
 * FilterConfig, a modifier, a callback and two ints. Kind 0 picks difficulty, and any other value
 * picks duration. Both targets take an identical parameter list, which is what lets one class
 * serve either.
 */
package com.valbelia.stretchit.app.filter.views;

import W.m_2;

import com.valbelia.stretchit.app.filter.FilterConfig;

import j0.q_2;

import rb.c_2;
import rb.e_2;

public final class FilterContentComposable implements e_2 {
    // Selects which composable the switch in invoke() re-invokes.
    public final int kind;
    public final boolean selected;
    public final FilterConfig config;
    public final q_2 modifier;
    public final c_2 callback;
    public final int changed;
    public final int defaults;

    public FilterContentComposable(boolean selected, FilterConfig config, q_2 modifier, c_2 callback, int changed, int defaults, int kind) {
        this.kind = kind;
        this.selected = selected;
        this.config = config;
        this.modifier = modifier;
        this.callback = callback;
        this.changed = changed;
        // Passed after changed to whichever target runs; this class never inspects it.
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Object result;
        // A null or non-Integer second argument fails here, before either composable runs.
        int flags = ((Integer) changedFlags).intValue();
        switch (this.kind) {
            case 0:
                result = FilterDifficultyKt.invokeFilterDifficulty(this.selected, this.config, this.modifier, this.callback, this.changed, this.defaults, (m_2) composer, flags);
                break;
            default:
                result = FilterDurationKt.recomposeFilterDuration(this.selected, this.config, this.modifier, this.callback, this.changed, this.defaults, (m_2) composer, flags);
                break;
        }
        return result;
    }
}
