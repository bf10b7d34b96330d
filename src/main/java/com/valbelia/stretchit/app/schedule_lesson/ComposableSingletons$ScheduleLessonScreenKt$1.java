/*
 * Draws the close icon for the schedule lesson screen, tinted with the main text color and
 * labelled with the close string, as one shared singleton body.
 */
package com.valbelia.stretchit.app.schedule_lesson;

import U.A0_2;

import W.m_2;
import W.q_2;

import Wb.d_2;
import Wb.l_2;

import cb.s_2;

import com.valbelia.stretchit.R;
import com.valbelia.stretchit.ui.compose.ColorsKt;

import rb.e_2;

final class ComposableSingletons$ScheduleLessonScreenKt$1 implements e_2 {
    public static final ComposableSingletons$ScheduleLessonScreenKt$1 INSTANCE = new ComposableSingletons$ScheduleLessonScreenKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        // The Object overload unboxes changed through Number, runs the typed overload and then
        // returns s_2.a.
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
        A0_2.a(d_2.r(R.drawable.ic_close, composer, 6), l_2.y(composer, R.string.close), null, ColorsKt.getMainTextColor(), composer, 0, 4);
    }

    public ComposableSingletons$ScheduleLessonScreenKt$1() {
    }
}
