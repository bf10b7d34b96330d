/*
 * Turns a c_2 predicate into a c_2 over HomeEventWrapper values. invoke hands the event, the
 * includeHidden flag and the predicate to WrappedEventsListKt.applyToEvent and returns its result.
 */
package com.valbelia.stretchit.ui.compose.modules;

import com.valbelia.stretchit.app.home.dataset.HomeEventWrapper;

import rb.c_2;

public final class WrappedEventsFilter implements c_2 {
    public final boolean includeHidden;
    public final c_2 predicate;

    public WrappedEventsFilter(c_2 predicate, boolean includeHidden) {
        this.includeHidden = includeHidden;
        this.predicate = predicate;
    }

    @Override
    public final Object invoke(Object value) {
        // Any argument that is not a HomeEventWrapper fails here with a ClassCastException.
        return WrappedEventsListKt.applyToEvent(this.includeHidden, this.predicate, (HomeEventWrapper) value);
    }
}
