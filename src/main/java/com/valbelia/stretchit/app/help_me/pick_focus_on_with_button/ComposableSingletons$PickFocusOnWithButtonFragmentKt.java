/*
 * Builds a single shared e_2 once, during class initialization, and stores it in lambda_1; it
 * wraps a two-argument lambda in e0.a with false and a fixed integer. The getter hands back that
 * same static object rather than creating a new one.
 */
package com.valbelia.stretchit.app.help_me.pick_focus_on_with_button;

import U.A0_2;

import W.m_2;
import W.q_2;

import cb.s_2;

import e0.a;

import rb.e_2;

public final class ComposableSingletons$PickFocusOnWithButtonFragmentKt {
    public static final ComposableSingletons$PickFocusOnWithButtonFragmentKt INSTANCE;
    public static e_2 lambda_1;

    static {
        ComposableSingletons$PickFocusOnWithButtonFragmentKt pickFocusOnWithButtonFragmentComposables = new ComposableSingletons$PickFocusOnWithButtonFragmentKt();
        INSTANCE = pickFocusOnWithButtonFragmentComposables;
        lambda_1 = new a(false, 506302733, new e_2() {
            @Override // rb.e_2
            public Object invoke(Object obj, Object obj2) {
                // Unboxes the second argument through Number.intValue, calls the typed overload,
                // and then returns the s_2.a constant whatever the overload did.
                invoke((m_2) obj, ((Number) obj2).intValue());
                return s_2.a;
            }

            public final void invoke(m_2 composer, int i10) {
                // Nothing changed: skip recomposition of this group
                if ((i10 & 3) == 2) {
                    // The early return needs both the bit check and composerImpl.y() to hold; if
                    // y() is false, the code falls through and calls A0_2.a as usual.
                    q_2 composerImpl = (q_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.L();
                        return;
                    }
                }
                // The same m_2 argument is passed both to Wb.d_2.r and to A0_2.a, with null, null
                // and 0L in between.
                A0_2.a(Wb.d_2.r(2131231105, composer, 6), null, null, 0L, composer, 48, 12);
            }
        });
    }

    /**
     * Reads the static field, which is not final, so it returns whatever lambda_1 holds at the
     * moment of the call.
     */
    public final e_2 getLambda_1$app_4_30_2_productionRelease() {
        return lambda_1;
    }
}
