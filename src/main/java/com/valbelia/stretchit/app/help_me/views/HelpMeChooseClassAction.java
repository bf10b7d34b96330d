/*
 * Wraps a captured object and a selector as a one-argument rb.c_2 callback. Selectors 0 to 2 send
 * an integer index, together with a captured g1.b, to the indexCallback of
 * HelpMeChooseClassScreenKt, PickScreenTamplateKt or PickSeekValueTemplateKt. Any other selector
 * hands a captured List and a t_2 argument to a list-item handler.
 */
package com.valbelia.stretchit.app.help_me.views;

import I.t_2;

import java.util.List;

public final class HelpMeChooseClassAction implements rb.c_2 {
    /**
     * Its type depends on value: g1.b for selectors 0 to 2 and List for any other value. Passing
     * the wrong kind only fails when invoke runs.
     */
    public final Object target;
    public final int value;

    public HelpMeChooseClassAction(Object captured, int index) {
        this.value = index;
        this.target = captured;
    }

    @Override // rb.c_2
    public final Object invoke(Object arg) {
        int index = this.value;
        Object captured = this.target;
        switch (index) {
            case 0:
                // In the index branches the argument must be a non-null Integer. It is unboxed, so
                // null throws NullPointerException. The default branch casts it to t_2 instead.
                int intValue = ((Integer) arg).intValue();
                return HelpMeChooseClassScreenKt.indexCallback((g1.b) captured, intValue);
            case 1:
                int intValue2 = ((Integer) arg).intValue();
                return PickScreenTamplateKt.indexCallback((g1.b) captured, intValue2);
            case 2:
                int intValue3 = ((Integer) arg).intValue();
                return PickSeekValueTemplateKt.indexCallback((g1.b) captured, intValue3);
            default:
                return HelpMeChooseClassScreenKt$HelpMeChooseClassScreen$1$1$2.listItemCallback((List) captured, (t_2) arg);
        }
    }
}
