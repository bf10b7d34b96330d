/*
 * Binds a callback and one HomeEventWrapper for a no-argument invoke. Variant 0 passes them to
 * ScheduledEventsAdapterKt.invokeEventCallback, and any other variant passes them to
 * CircularsKt.onEventCircleSelected; the callee's result is returned.
 */
package com.valbelia.stretchit.app.home.views;

import com.valbelia.stretchit.app.home.dataset.HomeEventWrapper;
import com.valbelia.stretchit.app.joined_challenge.views.CircularsKt;

public final class HomeEventSupplier implements rb.a {
    public final int variant;
    public final rb.c_2 callback;
    public final HomeEventWrapper event;

    public HomeEventSupplier(rb.c_2 callback, HomeEventWrapper homeEventWrapper, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.event = homeEventWrapper;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ScheduledEventsAdapterKt.invokeEventCallback(this.callback, this.event);
            default:
                return CircularsKt.onEventCircleSelected(this.callback, this.event);
        }
    }
}
