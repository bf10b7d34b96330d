/*
 * Holds a stateless singleton whose two-argument invoke unboxes its second argument to an int and
 * either draws one element through F7.b.b or calls L on the first argument. The generic entry
 * always returns s_2.a once the typed overload finishes.
 */
package com.valbelia.stretchit.app.special_offers;

import W.m_2;
import W.q_2;

import cb.s_2;

import j0.n;

import rb.e_2;

final class ComposableSingletons$SpecialOfferScreenKt$1 implements e_2 {
    public static final ComposableSingletons$SpecialOfferScreenKt$1 INSTANCE = new ComposableSingletons$SpecialOfferScreenKt$1();
    
    @Override // rb.e_2
    public Object invoke(Object obj, Object obj2) {
        // Casting obj2 to Number accepts any boxed numeric type, and a null obj2 throws
        // NullPointerException during unboxing.
        invoke((m_2) obj, ((Number) obj2).intValue());
        return s_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // Skips the group when nothing changed and the composer allows skipping
        if ((i & 3) != 2 || !((q_2) composer).y()) {
            // Only the low two bits of i are tested, and y() is consulted only when they equal 2:
            // with i = 6 (6 & 3 = 2) y() is checked, while with i = 0 or 1 the element is always
            // drawn.
            F7.b.b(Wb.d_2.r(2131230959, composer, 6), null, androidx.compose.foundation.layout.c_2.g(n.a, 22), null, null, 0.0f, composer, 432, 120);
        } else {
            ((q_2) composer).L();
        }
    }

    public ComposableSingletons$SpecialOfferScreenKt$1() {
    }
}
