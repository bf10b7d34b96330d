/*
 * Routes a one-argument invoke to one of two TrainingHistoryScreenKt helpers by kind. Kind 0
 * treats the argument as a ScheduledEvent and calls onEventClick with the captured
 * TrainingsViewModel and j_2. Any other kind treats it as t_2 and calls lazyListContent with the
 * captured I3.c_2 and c_2.
 */
package com.valbelia.stretchit.app.activities.trainings;

import I.t_2;

import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent;

import h.j_2;

import rb.c_2;

public final class TrainingHistoryCallback implements c_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public TrainingHistoryCallback(Object obj, int i, Object other) {
        this.kind = i;
        this.first = obj;
        this.second = other;
    }

    @Override // rb.c_2
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ScheduledEvent scheduledEvent = (ScheduledEvent) obj;
                return TrainingHistoryScreenKt.onEventClick((TrainingsViewModel) this.first, (j_2) this.second, scheduledEvent);
            default:
                t_2 scope = (t_2) obj;
                return TrainingHistoryScreenKt.lazyListContent((I3.c_2) this.first, (c_2) this.second, scope);
        }
    }
}
