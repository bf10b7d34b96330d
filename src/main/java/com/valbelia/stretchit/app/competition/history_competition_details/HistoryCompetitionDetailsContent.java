/*
 * Two-argument callback that stores one Object and three ints, then on invoke passes them with the
 * cast first argument and unboxed second argument to one of three calls chosen by $content. The
 * first constructor always selects the photo toolbar branch, 2, storing an rb.c_2; the second
 * takes the branch from i4 and stores a q_2, for the animated counter (0) or complexity (1) call.
 */
package com.valbelia.stretchit.app.competition.history_competition_details;

import W.m_2;

import com.valbelia.stretchit.app.photo.views.PhotoDetailsScreenKt;
import com.valbelia.stretchit.ui.components.ComplexityKt;

import j0.q_2;

import rb.e_2;

public final class HistoryCompetitionDetailsContent implements e_2 {
    public final int $content;
    public final Object $competition;
    public final int $$default;
    public final int $onShowLeaderboard;
    public final int $hierarchy;

    /**
     * For the toolbar call, i is passed first, i2 second, function1 third and i3 fourth, just
     * before the m_2 argument.
     */
    public HistoryCompetitionDetailsContent(int i, int i2, int i3, rb.c_2 function1) {
        this.$content = 2;
        this.$competition = function1;
        this.$hierarchy = i2;
        this.$$default = i;
        this.$onShowLeaderboard = i3;
    }

    /**
     * The default branch casts the stored Object to rb.c_2, so with a q_2 stored here i4 has to be
     * 0 or 1.
     */
    public HistoryCompetitionDetailsContent(int i, q_2 modifier, int i2, int i3, int i4) {
        this.$content = i4;
        this.$competition = modifier;
        this.$hierarchy = i2;
        this.$$default = i;
        this.$onShowLeaderboard = i3;
    }

    @Override // rb.e_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$content;
        int i2 = this.$hierarchy;
        int i3 = this.$onShowLeaderboard;
        Object obj3 = this.$competition;
        int i4 = this.$$default;
        m_2 composer = (m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // In branches 0 and 1 the stored Object is the second argument, while in the default
        // branch it moves to third, after $hierarchy.
        switch (i) {
            case 0:
                return AnimatedCounterKt.AnimatedCounter(i4, (q_2) obj3, i2, i3, composer, intValue);
            case 1:
                return ComplexityKt.Complexity(i4, (q_2) obj3, i2, i3, composer, intValue);
            default:
                return PhotoDetailsScreenKt.PhotoDetailsToolbar(i4, i2, (rb.c_2) obj3, i3, composer, intValue);
        }
    }
}
