/*
 * A stateless singleton draw callback that renders the ic_close_nav drawable for the contact form.
 * It is called with a composer and an int of change bits.
 */
package com.valbelia.stretchit.app.settings.contact_us;

import W.m_2;
import W.q_2;

import Wb.d_2;

import androidx.compose.foundation.layout.c_2;

import cb.s_2;

import com.valbelia.stretchit.R;

import j0.n;

import rb.e_2;

final class ComposableSingletons$ContactUsActivityKt$1 implements e_2 {
    public static final ComposableSingletons$ContactUsActivityKt$1 INSTANCE = new ComposableSingletons$ContactUsActivityKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unboxes the change bits, draws, and returns the shared s_2.a value that the two-argument
        // interface expects.
        invoke((m_2) composer, ((Number) changed).intValue());
        return s_2.a;
    }

    public final void invoke(m_2 composer, int changed) {
        // Skip recomposition when the composer allows it
        if ((changed & 3) == 2) {
            // The composer is cast and queried only when the low two bits equal 2 (for changed 6,
            // 6 & 3 = 2). With 0, 1 or 3 in those bits, the icon is drawn directly.
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.y()) {
                composerImpl.L();
                return;
            }
        }
        // Runs only if the branch above did not return; the drawable from d_2.r goes to F7.b.b
        // with the value 22 and fixed constant arguments.
        F7.b.b(d_2.r(R.drawable.ic_close_nav, composer, 6), null, c_2.g(n.a, 22), null, null, 0.0f, composer, 432, 120);
    }

    public ComposableSingletons$ContactUsActivityKt$1() {
    }
}
