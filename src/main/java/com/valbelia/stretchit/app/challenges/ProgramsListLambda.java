/*
 * Fills a list scope with program entries. The input is cast to t_2 and passed with the captured
 * items, callback and W_2 state to a populate function. Id 0 uses
 * ProgramsScreenKt.populateProgramsList and any other id uses MostPopularKt.populateProgramRow.
 */
package com.valbelia.stretchit.app.challenges;

import I.t_2;

import W.W_2;

import com.valbelia.stretchit.app.search.views.MostPopularKt;

import java.util.List;

import rb.Function1;

public final class ProgramsListLambda implements Function1 {
    public final Function1 $callback;
    public final List $items;
    public final int $id;
    public final W_2 $state;

    public ProgramsListLambda(List list, Function1 callback, W_2 state, int id) {
        this.$id = id;
        this.$items = list;
        this.$callback = callback;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        int id = this.$id;
        // The cast runs before the switch, so an argument of the wrong type fails for both ids.
        t_2 scope = (t_2) p1;
        switch (id) {
            case 0:
                return ProgramsScreenKt.populateProgramsList(this.$items, this.$callback, this.$state, scope);
            default:
                return MostPopularKt.populateProgramRow(this.$items, this.$callback, this.$state, scope);
        }
    }
}
