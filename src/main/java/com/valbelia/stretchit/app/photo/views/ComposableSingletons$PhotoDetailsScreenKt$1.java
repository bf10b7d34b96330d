/*
 * Holds one stateless body in INSTANCE. The generic invoke unboxes the composer and the change
 * flags and delegates to the typed invoke. That overload either skips the work or passes the
 * star-border drawable, the ph_d_tag_add string and the main text colour to A0_2.a.
 */
package com.valbelia.stretchit.app.photo.views;

import U.A0_2;

import W.m_2;
import W.q_2;

import Wb.d_2;
import Wb.l_2;

import cb.s_2;

import com.valbelia.stretchit.R;
import com.valbelia.stretchit.ui.compose.ColorsKt;

import rb.e_2;

final class ComposableSingletons$PhotoDetailsScreenKt$1 implements e_2 {
    public static final ComposableSingletons$PhotoDetailsScreenKt$1 INSTANCE = new ComposableSingletons$PhotoDetailsScreenKt$1();

    @Override // rb.e_2
    public Object invoke(Object composer, Object num) {
        invoke((m_2) composer, ((Number) num).intValue());
        // Always returns s_2.a to satisfy the e_2 contract, whichever branch the typed overload
        // took.
        return s_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // Skip drawing when the composer may reuse the previous result
        if ((i & 3) == 2 && ((q_2) composer).y()) {
            ((q_2) composer).L();
        } else {
            A0_2.a(d_2.r(R.drawable.ic_baseline_star_border_24, composer, 6), l_2.y(composer, R.string.ph_d_tag_add), null, ColorsKt.getMainTextColor(), composer, 0, 4);
        }
    }

    public ComposableSingletons$PhotoDetailsScreenKt$1() {}
}
