/*
 * Binds a Y_2 state, an rb.c_2 callback and one HomeEventWrapper so that a no-argument invoke can
 * forward all three to a ScheduledEventsAdapterKt handler. Variant 0 selects
 * handleSelectionWithGuard, and any other value selects handleClickWithGuard.
 */
package com.valbelia.stretchit.app.home.views;

import W.Y_2;

import com.valbelia.stretchit.app.home.dataset.HomeEventWrapper;

public final class HomeEventActionSupplier implements rb.a {
    public final int variant;
    public final Y_2 state;
    public final rb.c_2 callback;
    public final HomeEventWrapper event;

    public HomeEventActionSupplier(Y_2 state, rb.c_2 callback, HomeEventWrapper homeEventWrapper, int variant) {
        this.variant = variant;
        this.state = state;
        this.callback = callback;
        this.event = homeEventWrapper;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ScheduledEventsAdapterKt.handleSelectionWithGuard(this.state, this.callback, this.event);
            default:
                return ScheduledEventsAdapterKt.handleClickWithGuard(this.state, this.callback, this.event);
        }
    }
}
