/*
 * Draws the ic_x icon tinted Grey81, with no content description, for the search toolbar, as one
 * shared singleton body.
 */
package com.valbelia.stretchit.app.search.views;

import U.A0_2;

import W.m_2;
import W.q_2;

import Wb.d_2;

import cb.s_2;

import com.valbelia.stretchit.R;
import com.valbelia.stretchit.ui.compose.ColorsKt;

import rb.e_2;

final class ComposableSingletons$SearchToolbarKt$2 implements e_2 {
    public static final ComposableSingletons$SearchToolbarKt$2 INSTANCE = new ComposableSingletons$SearchToolbarKt$2();

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed is unboxed through Number, so any boxed numeric type is accepted. s_2.a is
        // returned whether the body drew or skipped.
        invoke((m_2) composer, ((Number) changed).intValue());
        return s_2.a;
    }

    public final void invoke(m_2 composer, int changed) {
        // Skip recomposition when nothing changed.
        if ((changed & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.y()) {
                composerImpl.L();
                return;
            }
        }
        A0_2.a(d_2.r(R.drawable.ic_x, composer, 6), null, null, ColorsKt.getGrey81Color(), composer, 48, 4);
    }

    public ComposableSingletons$SearchToolbarKt$2() {
    }
}
