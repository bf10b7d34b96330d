/*
 * Pairs a stored callback with a per-call argument and routes both to one of six static handlers
 * by variant. Variants 0 to 2 cast the argument to HomeEventWrapper, while variants 3 and above,
 * including any unlisted value, cast it to Lesson, so the argument type must match the variant.
 */
package com.valbelia.stretchit.app.home.views;

import com.valbelia.stretchit.app.home.dataset.HomeEventWrapper;
import com.valbelia.stretchit.core_lib.dataset.Lesson;

public final class HomeEventMapper implements rb.c_2 {
    public final int variant;
    public final rb.c_2 callback;

    public HomeEventMapper(rb.c_2 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return HomeEventsKt.onEventClick(this.callback, (HomeEventWrapper) value);
            case 1:
                return HomeEventsKt.onEventDeleteClick(this.callback, (HomeEventWrapper) value);
            case 2:
                return HomeJoinedProgramsKt.onJoinedProgramEventClick(this.callback, (HomeEventWrapper) value);
            case 3:
                return HomeScreenKt.changeLikeDailyLesson(this.callback, (Lesson) value);
            case 4:
                return HomeScreenKt.openDailyLesson(this.callback, (Lesson) value);
            default:
                return HomeScreenKt.startSchedule(this.callback, (Lesson) value);
        }
    }
}
