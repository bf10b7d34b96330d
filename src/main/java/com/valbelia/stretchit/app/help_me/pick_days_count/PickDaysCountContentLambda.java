/*
 * Holds the arguments for one of three screen-content functions so they can be called later, when
 * invoke supplies two more arguments; kind picks the function. The first constructor stores a
 * SeekValue, a c_2 and three a-typed actions for kind 0 (the days-count content) or kind 1 (the
 * days-per-week screen). The second constructor sets kind to 2 and stores three strings and two
 * actions for the new-version screen content. The fields are shared, so value, callback and
 * tertiaryAction hold different types depending on kind, and invoke casts them back to match.
 */
package com.valbelia.stretchit.app.help_me.pick_days_count;

import W.m_2;

import com.valbelia.stretchit.app.NewVersionActivityKt;
import com.valbelia.stretchit.app.help_me.pick_days_per_week.PickDaysPerWeekScreenKt;
import com.valbelia.stretchit.app.help_me.views.SeekValue;

import rb.a;
import rb.c_2;
import rb.e_2;

public final class PickDaysCountContentLambda implements e_2 {
    public final Object callback;
    public final boolean flag;
    public final int kind;
    public final a primaryAction;
    public final a secondaryAction;
    /**
     * Holds the third a-typed action for kinds 0 and 1, but the third String for kind 2.
     */
    public final Object tertiaryAction;
    public final Object value;
    public final int changed;

    /**
     * The caller chooses the kind with the last argument, and i10 is kept as changed and passed on
     * unchanged to the target function.
     */
    public PickDaysCountContentLambda(boolean z, SeekValue seekValue, c_2 contextFunction, a function0, a function02, a function03, int i10, int i11) {
        this.kind = i11;
        this.flag = z;
        this.value = seekValue;
        this.callback = contextFunction;
        this.primaryAction = function0;
        this.secondaryAction = function02;
        this.tertiaryAction = function03;
        this.changed = i10;
    }

    @Override // rb.e_2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch passes the stored fields first and the two invoke arguments last, and
        // returns the target function's result as is.
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) obj;
                int intValue = (Integer) obj2;
                return PickDaysCountScreenKt.pickDaysCountScreenContent(this.flag, (SeekValue) this.value, (c_2) this.callback, this.primaryAction, this.secondaryAction, (a) this.tertiaryAction, this.changed, composer, intValue);
            case 1:
                m_2 composer2 = (m_2) obj;
                int intValue2 = (Integer) obj2;
                return PickDaysPerWeekScreenKt.invokePickDaysPerWeekScreen(this.flag, (SeekValue) this.value, (c_2) this.callback, this.primaryAction, this.secondaryAction, (a) this.tertiaryAction, this.changed, composer2, intValue2);
            default:
                m_2 composer3 = (m_2) obj;
                int intValue3 = (Integer) obj2;
                // The three strings come before the two actions here, in the same order the second
                // constructor stored them: value, callback, tertiaryAction.
                return NewVersionActivityKt.newVersionScreenContent(this.flag, (String) this.value, (String) this.callback, (String) this.tertiaryAction, this.primaryAction, this.secondaryAction, this.changed, composer3, intValue3);
        }
    }

    /**
     * Sets kind to 2 so that invoke always takes the default branch.
     */
    public PickDaysCountContentLambda(boolean z, String str, String str2, String str3, a function0, a function02, int i10) {
        this.kind = 2;
        this.flag = z;
        this.value = str;
        this.callback = str2;
        this.tertiaryAction = str3;
        this.primaryAction = function0;
        this.secondaryAction = function02;
        this.changed = i10;
    }
}
