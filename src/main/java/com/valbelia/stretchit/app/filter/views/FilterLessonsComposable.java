/*
 * Captures a modifier, a selected flag, an action, nested content and an int so that invoke() can
 * call one of two variant composables with them. Kind 0 goes to the trainers filter's
 * invokeVariant, and any other value goes to the lessons filter's recomposeVariantView. Both
 * targets take the same parameter list.
 */
package com.valbelia.stretchit.app.filter.views;

import W.m_2;

import com.valbelia.stretchit.app.lessons.views.LessonsFilterViewKt;

import j0.q_2;

import rb.a;
import rb.e_2;

public final class FilterLessonsComposable implements e_2 {
    // Selects which composable the switch in invoke() re-invokes.
    public final int kind;
    public final q_2 modifier;
    public final boolean selected;
    public final a action;
    /**
     * Typed as e_2, the interface this class itself implements. It is handed through to the target
     * and never called here.
     */
    public final e_2 content;
    public final int changed;

    /**
     * The constructor order differs from the call order: changed and kind come first and selected
     * comes last. The targets receive modifier, selected, action, content, changed.
     */
    public FilterLessonsComposable(int changed, int kind, q_2 modifier, a action, e_2 content, boolean selected) {
        this.kind = kind;
        this.modifier = modifier;
        this.selected = selected;
        this.action = action;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Object result;
        int flags = ((Integer) changedFlags).intValue();
        switch (this.kind) {
            case 0:
                result = FilterTrainersKt.invokeVariant(this.modifier, this.selected, this.action, this.content, this.changed, (m_2) composer, flags);
                break;
            default:
                result = LessonsFilterViewKt.recomposeVariantView(this.modifier, this.selected, this.action, this.content, this.changed, (m_2) composer, flags);
                break;
        }
        return result;
    }
}
