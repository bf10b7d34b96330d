/*
 * Draws a single icon from R.drawable.ic_x described as "Remove achievement", unless the skip
 * check lets the composer step over the group.
 */
package com.valbelia.stretchit.app.activities.views;

import U.A0_2;

import W.m_2;
import W.q_2;

import cb.s_2;

import com.valbelia.stretchit.R;

import rb.e_2;

final class ComposableSingletons$AchievementItemViewKt$1 implements e_2 {
    public static final ComposableSingletons$AchievementItemViewKt$1 INSTANCE = new ComposableSingletons$AchievementItemViewKt$1();

    public ComposableSingletons$AchievementItemViewKt$1() {
    }

    @Override // rb.e_2
    public Object invoke(Object obj, Object other) {
        // The bridge unboxes other through Number, so any boxed numeric type is accepted, and it
        // returns s_2.a once drawing or skipping is done.
        invoke((m_2) obj, ((Number) other).intValue());
        return s_2.a;
    }

    public final void invoke(m_2 composer, int i) {
        // Skip drawing when nothing changed and the composer can skip this group
        if ((i & 3) == 2) {
            q_2 composerImpl = (q_2) composer;
            if (composerImpl.y()) {
                composerImpl.L();
                return;
            }
        }
        A0_2.a(Wb.d_2.r(R.drawable.ic_x, composer, 6), "Remove achievement", null, 0L, composer, 48, 12);
    }
}
