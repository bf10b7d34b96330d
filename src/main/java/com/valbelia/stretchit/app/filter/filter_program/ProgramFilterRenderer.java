/*
 * Holds a ProgramFilter, a modifier, a callback and an int, so that invoke() can call one of two
 * program-filter render functions again. Each call gets exactly those captured arguments plus the
 * two that invoke() receives. Kind 0 picks the difficulty renderer, and any other value picks the
 * duration renderer.
 */
package com.valbelia.stretchit.app.filter.filter_program;

import W.m_2;

import j0.q_2;

import rb.c_2;
import rb.e_2;

public final class ProgramFilterRenderer implements e_2 {
    // Selects which composable the switch in invoke() re-invokes.
    public final int kind;
    public final ProgramFilter filter;
    public final q_2 modifier;
    public final c_2 callback;
    public final int changed;

    public ProgramFilterRenderer(ProgramFilter filter, q_2 modifier, c_2 callback, int changed, int kind) {
        this.kind = kind;
        this.filter = filter;
        this.modifier = modifier;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Object result;
        // Unboxing throws NullPointerException for a null second argument, and the cast throws
        // ClassCastException for a non-Integer. The first argument is cast to m_2 inside each
        // call.
        int flags = ((Integer) changedFlags).intValue();
        switch (this.kind) {
            case 0:
                result = ProgramFilterDifficultyKt.renderProgramFilterDifficulty(this.filter, this.modifier, this.callback, this.changed, (m_2) composer, flags);
                break;
            default:
                result = ProgramFilterDurationKt.renderProgramFilterDuration(this.filter, this.modifier, this.callback, this.changed, (m_2) composer, flags);
                break;
        }
        return result;
    }
}
