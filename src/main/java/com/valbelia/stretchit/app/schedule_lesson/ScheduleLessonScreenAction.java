/*
 * Hands out actions for the schedule lesson screen that take no argument and all share one
 * callback. kind chooses which of five ScheduleLessonScreenKt functions receives that callback.
 */
package com.valbelia.stretchit.app.schedule_lesson;

import rb.a;
import rb.c_2;

public final class ScheduleLessonScreenAction implements a {
    // Selects which screen action invoke() runs.
    public final int kind;
    public final c_2 callback;

    public ScheduleLessonScreenAction(c_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ScheduleLessonScreenKt.ScheduleLessonScreen$lambda$15(this.callback);
            case 1:
                return ScheduleLessonScreenKt.ScheduleLessonScreen$lambda$18(this.callback);
            // Kind 2 picks a time, kind 3 schedules, and any kind outside 0 to 3, including
            // negative ones, toggles the notification.
            case 2:
                return ScheduleLessonScreenKt.onPickTimeClicked(this.callback);
            case 3:
                return ScheduleLessonScreenKt.onScheduleClicked(this.callback);
            default:
                return ScheduleLessonScreenKt.onNotificationToggleClicked(this.callback);
        }
    }
}
