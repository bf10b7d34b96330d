/*
 * Captures a list so that an index can later be passed, together with that list, to
 * invoke$lambda$2$lambda$1, returning the result of that call.
 */
package com.valbelia.stretchit.app.schedule_lesson;

import java.util.List;

import rb.c_2;

public final class ScheduleLessonIndexMapper implements c_2 {
    public final List items;

    public ScheduleLessonIndexMapper(List items) {
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        // A non-Integer argument fails the cast with ClassCastException.
        return ScheduleLessonScreenKt$ScheduleLessonScreen$1$1$4.invoke$lambda$2$lambda$1((Integer) index, this.items);
    }
}
