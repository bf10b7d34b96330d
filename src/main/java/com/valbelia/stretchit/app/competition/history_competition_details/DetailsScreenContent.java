/*
 * Bundles the arguments for one of four screen-building calls and, when invoked with two
 * arguments, forwards them plus the stored values to the call that $content selects. Each
 * constructor fixes $content: the StatusPointsState one sets 2, the String pair sets 3, and the
 * Object one takes it from its last parameter, where 0 selects the history competition details
 * screen and 1 the environment change dialog. invoke casts its first argument to m_2 and unboxes
 * its second as an Integer, so callers must pass those types.
 */
package com.valbelia.stretchit.app.competition.history_competition_details;

import W.m_2;

import com.valbelia.stretchit.app.lobby.try_class.ChangeEnvDialogKt;
import com.valbelia.stretchit.app.point_status.StatusPointsScreenKt;
import com.valbelia.stretchit.app.point_status.StatusPointsState;
import com.valbelia.stretchit.app.special_offers.Special2PaywallKt;
import com.valbelia.stretchit.core_lib.services.Environment;

import rb.e_2;

public final class DetailsScreenContent implements e_2 {
    /**
     * Selects the branch in invoke; any value other than 0, 1 or 2 falls through to the
     * MonthlyPrice call.
     */
    public final int $content;
    public final int $default;
    public final rb.a $onShowLeaderboard;
    /**
     * Cast per branch to String, Environment, StatusPointsState or String, so its type must match
     * the constructor that set $content.
     */
    public final Object $state;
    /**
     * Holds a second callback in branches 0 to 2 but the second String in branch 3, and is cast
     * accordingly.
     */
    public final Object $$dirty;
    public final boolean $$$dirty;

    public DetailsScreenContent(StatusPointsState statusPointsState, boolean z, rb.c_2 function1, rb.a function0, int i) {
        this.$content = 2;
        this.$state = statusPointsState;
        this.$$dirty = function1;
        this.$$$dirty = z;
        this.$onShowLeaderboard = function0;
        this.$default = i;
    }

    /**
     * The casts in invoke hold only when i2 is 0 or 1; any other value sends this Object into a
     * branch expecting a different type for $state.
     */
    public DetailsScreenContent(Object obj, boolean z, rb.a function0, rb.a function02, int i, int i2) {
        this.$content = i2;
        this.$state = obj;
        this.$$$dirty = z;
        this.$onShowLeaderboard = function0;
        this.$$dirty = function02;
        this.$default = i;
    }

    public DetailsScreenContent(String str, String str2, boolean z, rb.a function0, int i) {
        this.$content = 3;
        this.$state = str;
        this.$$dirty = str2;
        this.$$$dirty = z;
        this.$onShowLeaderboard = function0;
        this.$default = i;
    }

    @Override // rb.e_2
    public final Object invoke(Object obj, Object obj2) {
        rb.a function0 = this.$onShowLeaderboard;
        boolean z = this.$$$dirty;
        Object obj3 = this.$$dirty;
        int i3 = this.$default;
        // Every branch passes $default and the unboxed Integer after its own values, but the
        // points screen takes $$dirty as an rb.c_2 ahead of $onShowLeaderboard, the reverse of
        // branches 0 and 1.
        switch (this.$content) {
            case 0:
                m_2 composer = (m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return HistoryCompetitionDetailsScreenKt.HistoryCompetitionDetailsScreen((String) this.$state, z, function0, (rb.a) obj3, i3, composer, intValue);
            case 1:
                m_2 composer2 = (m_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return ChangeEnvDialogKt.ChangeEnvDialog((Environment) this.$state, z, function0, (rb.a) obj3, i3, composer2, intValue2);
            case 2:
                m_2 composer3 = (m_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return StatusPointsScreenKt.StatusPointsScreen((StatusPointsState) this.$state, z, (rb.c_2) obj3, function0, i3, composer3, intValue3);
            default:
                m_2 composer4 = (m_2) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return Special2PaywallKt.MonthlyPrice((String) this.$state, (String) obj3, z, function0, i3, composer4, intValue4);
        }
    }
}
