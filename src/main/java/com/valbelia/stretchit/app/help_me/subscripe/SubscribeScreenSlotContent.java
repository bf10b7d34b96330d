/*
 * Lets one rb.e_2 class redraw one of three screens: DoYouWantSubscribeScreenKt,
 * HelpMeChooseClassScreenKt or ForgotPasswordScreenKt. Each of the three constructors fixes value
 * and fills the shared fields with the types its screen needs. invoke then casts $on and $data
 * back to those types and forwards them, together with its two call arguments, to that screen's
 * recomposeScreen.
 */
package com.valbelia.stretchit.app.help_me.subscripe;

import W.m_2;

import com.valbelia.stretchit.app.help_me.views.HelpMeChooseClassScreenKt;
import com.valbelia.stretchit.app.lobby.forgot_password.ForgotPasswordScreenKt;

import java.util.List;

import rb.c_2;

public final class SubscribeScreenSlotContent implements rb.e_2 {
    public final int $$dirty;
    public final int $number;
    public final boolean $arrow;
    public final boolean $background;
    /**
     * Its type depends on the constructor. It holds an rb.a for selector 0, a List for selector 1
     * and a c_2 callback for selector 2.
     */
    public final Object $data;
    /**
     * Its type depends on the constructor. It holds an rb.a for selector 0, an Integer hint
     * (possibly null) for selector 1 and a String for selector 2.
     */
    public final Object $on;
    public final rb.a $onBack;
    public final rb.a $onSkip;
    public final int value;

    /**
     * Sets selector 2, the ForgotPasswordScreenKt path. The text goes into $on and the callback
     * into $data, matching the casts made in the default branch of invoke.
     */
    public SubscribeScreenSlotContent(String text, boolean arrow, boolean background, c_2 callback, rb.a onBack, rb.a onSkip, int number, int dirty) {
        this.value = 2;
        this.$on = text;
        this.$arrow = arrow;
        this.$background = background;
        this.$data = callback;
        this.$onBack = onBack;
        this.$onSkip = onSkip;
        this.$number = number;
        this.$$dirty = dirty;
    }

    @Override // rb.e_2
    public final Object invoke(Object arg, Object arg2) {
        rb.a onSkip = this.$onSkip;
        rb.a onBack = this.$onBack;
        boolean background = this.$background;
        boolean arrow = this.$arrow;
        Object data = this.$data;
        Object on = this.$on;
        int number = this.$number;
        int dirty = this.$$dirty;
        // Each cast below only holds for objects built by the matching constructor. Because the
        // constructors only set 0, 1 or 2, default is reached only by objects from the String
        // constructor. If the selectors and constructors ever get out of step, the result is a
        // ClassCastException here.
        switch (this.value) {
            case 0:
                // The argument order differs from the other branches. arrow and background come
                // first, the two stored actions follow onBack and onSkip, and number and dirty
                // come last.
                return DoYouWantSubscribeScreenKt.recomposeScreen(arrow, background, onBack, onSkip, (rb.a) on, (rb.a) data, number, dirty, (m_2) arg, ((Integer) arg2).intValue());
            case 1:
                // The Integer cast of $on accepts null, so a missing hint is passed through
                // unchanged. Only arg2 has to be non-null, because it is unboxed.
                return HelpMeChooseClassScreenKt.recomposeScreen(number, (Integer) on, (List) data, arrow, background, onBack, onSkip, dirty, (m_2) arg, ((Integer) arg2).intValue());
            default:
                return ForgotPasswordScreenKt.recomposeScreen((String) on, arrow, background, (c_2) data, onBack, onSkip, number, dirty, (m_2) arg, ((Integer) arg2).intValue());
        }
    }

    /**
     * Sets selector 0, the DoYouWantSubscribeScreenKt path. Both extra actions are rb.a and are
     * stored in $on and $data, in that order.
     */
    public SubscribeScreenSlotContent(boolean arrow, boolean background, rb.a onBack, rb.a onSkip, rb.a on, rb.a data, int number, int dirty) {
        this.value = 0;
        this.$arrow = arrow;
        this.$background = background;
        this.$onBack = onBack;
        this.$onSkip = onSkip;
        this.$on = on;
        this.$data = data;
        this.$number = number;
        this.$$dirty = dirty;
    }

    /**
     * Sets selector 1, the HelpMeChooseClassScreenKt path. The hint goes into $on and the list
     * into $data.
     */
    public SubscribeScreenSlotContent(int number, Integer hint, List list, boolean arrow, boolean background, rb.a onBack, rb.a onSkip, int dirty) {
        this.value = 1;
        this.$number = number;
        this.$on = hint;
        this.$data = list;
        this.$arrow = arrow;
        this.$background = background;
        this.$onBack = onBack;
        this.$onSkip = onSkip;
        this.$$dirty = dirty;
    }
}
