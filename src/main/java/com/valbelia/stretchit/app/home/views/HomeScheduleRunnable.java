/*
 * When run, calls one of two guard-reset methods on a stored Y_2 state: variant 0 calls
 * resetClickGuard and any other value calls resetItemClickGuard. Nothing is returned.
 */
package com.valbelia.stretchit.app.home.views;

import W.Y_2;

public final class HomeScheduleRunnable implements Runnable {
    public final int variant;
    public final Y_2 state;

    public HomeScheduleRunnable(int variant, Y_2 state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                ScheduledEventsAdapterKt.resetClickGuard(this.state);
                return;
            default:
                ScheduledEventsAdapterKt.resetItemClickGuard(this.state);
                return;
        }
    }
}
