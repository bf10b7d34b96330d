/*
 * Shows the search_not_found message as regular text in Grey81 for the search toolbar, as one
 * shared singleton body.
 */
package com.valbelia.stretchit.app.search.views;

import W.m_2;
import W.q_2;

import Wb.l_2;

import cb.s_2;

import com.valbelia.stretchit.R;
import com.valbelia.stretchit.ui.compose.ColorsKt;
import com.valbelia.stretchit.ui.compose.DefaultTextKt;

import g5.h_2;

import rb.e_2;

final class ComposableSingletons$SearchToolbarKt$1 implements e_2 {
    public static final ComposableSingletons$SearchToolbarKt$1 INSTANCE = new ComposableSingletons$SearchToolbarKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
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
        String text = l_2.y(composer, R.string.search_not_found);
        // The font size 14 goes through h_2.w, while the line height 19.6 and the later 0.28 both
        // go through h_2.v; 19.6 is 14 times 1.4.
        long fontSize = h_2.w(14);
        long lineHeight = h_2.v(19.6);
        // The positional arguments, including 2 and 1 and the three trailing ints, must stay in
        // the order of DefaultRegularText__4IGK_g's parameters.
        DefaultTextKt.DefaultRegularText__4IGK_g(text, null, ColorsKt.getGrey81Color(), fontSize, null, null, null, h_2.v(0.28), null, null, lineHeight, 2, false, 1, 0, null, null, composer, 12585984, 3126, 119666);
    }

    public ComposableSingletons$SearchToolbarKt$1() {
    }
}
