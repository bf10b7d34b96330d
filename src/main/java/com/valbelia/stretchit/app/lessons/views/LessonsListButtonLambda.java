/*
 * Captures a text resource id, a modifier, a click action and two int values, then forwards them
 * with the two invoke arguments to one of three button renderers. Kind 0 draws the toolbar filter
 * element, 1 the default outline button, and any other kind the skip button.
 */
package com.valbelia.stretchit.app.lessons.views;

import W.m_2;

import com.valbelia.stretchit.ui.compose.DefaultOutlineButtonKt;
import com.valbelia.stretchit.ui.compose.SkipButtonKt;

import j0.q_2;

import rb.a;
import rb.e_2;

public final class LessonsListButtonLambda implements e_2 {
    public final int kind;
    public final q_2 modifier;
    public final a onClick;
    public final int changed;
    public final int defaults;
    public final int textRes;

    /**
     * Parameter order differs from field order: textRes comes first and kind comes last, so
     * callers must pass kind as the sixth argument.
     */
    public LessonsListButtonLambda(int textRes, q_2 modifier, a onClick, int changed, int defaults, int kind) {
        this.kind = kind;
        this.textRes = textRes;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // rb.e_2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) obj;
                int i = this.defaults;
                int i2 = this.changed;
                // Here changed is passed before defaults, as in the other two branches, even
                // though the locals above are read in the opposite order.
                return LessonsListToolbarKt.filterComposable(this.textRes, this.modifier, this.onClick, i2, i, composer, intValue);
            case 1:
                m_2 composer2 = (m_2) obj;
                a function0 = this.onClick;
                int i3 = this.changed;
                int i4 = this.defaults;
                return DefaultOutlineButtonKt.invokeDefaultOutLineButton(this.textRes, this.modifier, function0, i3, i4, composer2, intValue);
            default:
                m_2 composer3 = (m_2) obj;
                a function02 = this.onClick;
                int i5 = this.changed;
                int i6 = this.defaults;
                return SkipButtonKt.invokeSkipButton(this.textRes, this.modifier, function02, i5, i6, composer3, intValue);
        }
    }
}
