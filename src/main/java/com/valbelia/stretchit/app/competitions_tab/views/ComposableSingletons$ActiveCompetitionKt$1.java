/*
 * A stateless two-argument callback shared through INSTANCE. Its typed invoke passes four values
 * to A0_2.a: the results of d_2.r and l_2.y for two fixed resource ids, c_2.g applied to n.a and
 * 24, and ColorsKt.getBlackColor(). This happens unless the early return is taken.
 */
package com.valbelia.stretchit.app.competitions_tab.views;

import U.A0_2;

import W.m_2;
import W.q_2;

import Wb.d_2;
import Wb.l_2;

import androidx.compose.foundation.layout.c_2;

import cb.s_2;

import com.valbelia.stretchit.ui.compose.ColorsKt;

import j0.n;

import rb.e_2;

final class ComposableSingletons$ActiveCompetitionKt$1 implements e_2 {
    public static final ComposableSingletons$ActiveCompetitionKt$1 INSTANCE = new ComposableSingletons$ActiveCompetitionKt$1();

    public ComposableSingletons$ActiveCompetitionKt$1() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The generic entry expects an m_2 and a Number, unboxes the Number, runs the typed
        // overload and always returns s_2.a.
        invoke((m_2) obj, ((Number) obj2).intValue());
        return s_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // Skip this group when the composer reports nothing to redraw.
        if ((i & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.y()) {
                composerImpl.L();
                return;
            }
        }
        v0.b painterResource = d_2.r(2131231628, composer, 6);
        String stringResource = l_2.y(composer, 2131952371);
        long blackColor = ColorsKt.getBlackColor();
        A0_2.a(painterResource, stringResource, c_2.g(n.a, 24), blackColor, composer, 384, 0);
    }
}
