package com.valbelia.stretchit.app.filter.views;

import W.m0_2;
import W.m_2;
import W.q_2;

import cb.s_2;

import com.valbelia.stretchit.app.lessons.views.LessonsFilterViewKt;

public final class FilterComplexityTitleViewKt {
    public static final void FilterComplexityTitleView(int level, boolean selected, m_2 composer, int changed) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.T(-760797594);
        int dirty = changed;
        // Mask 6 covers level. When neither bit is set in changed, dirty gets 4 or 2 from the
        // check on level; mask 48 does the same for selected with 32 or 16.
        if ((changed & 6) == 0) {
            dirty |= composerImpl.d(level) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.g(selected) ? 32 : 16;
        }
        // Worked case: changed 0 with both checks false gives dirty 2 | 16 = 18, and 18 & 19 = 18,
        // so the body may be skipped. Any of 4, 32 or bit 0 being set forces it to run.
        if ((dirty & 19) != 18 || !composerImpl.y()) {
            // When not selected, 0 is passed in place of level. Only mask 14 of dirty, the bits
            // about level, is handed on.
            LessonsFilterViewKt.ComplexityTitle(level, selected ? level : 0, composerImpl, dirty & 14);
        } else {
            composerImpl.L();
        }
        // When s() returns null, no re-run holder is registered. The holder gets the caller's
        // changed, not dirty.
        m0_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new FilterComplexityTitleComposable(level, changed, selected);
        }
    }

    private static final s_2 FilterComplexityTitleView$lambda$0(int level, boolean selected, int changed, m_2 composer, int force) {
        FilterComplexityTitleView(level, selected, composer, W.d_2.X(changed | 1));
        return s_2.a;
    }

    public static s_2 recomposeFilterComplexityTitleView(int level, boolean selected, int changed, m_2 composer, int force) {
        return FilterComplexityTitleView$lambda$0(level, selected, changed, composer, force);
    }
}
