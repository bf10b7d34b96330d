/*
 * Turns one value from the schedule lesson screen into a call on one of seven handlers chosen by
 * kind. The value is cast to the type that handler takes: a String for kinds 0 and 3, a
 * ScheduleLessonContract.Event for kind 2, and an Integer for every other kind.
 */
package com.valbelia.stretchit.app.schedule_lesson;

import rb.c_2;

public final class ScheduleLessonScreenMapper implements c_2 {
    // Selects which screen callback invoke() runs.
    public final int kind;

    public ScheduleLessonScreenMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return ScheduleLessonScreenKt$ScheduleLessonScreen$1$1$7.onTextChange((String) value);
            case 1:
                return ScheduleLessonScreenKt.ScheduleLessonScreen$lambda$12((Integer) value);
            case 2:
                return ScheduleLessonScreenKt.ScheduleLessonScreen$lambda$27((ScheduleLessonContract.Event) value);
            case 3:
                return ScheduleLessonScreenKt.access$ScheduleLessonScreen$lambda$7((String) value);
            case 4:
                return ScheduleLessonScreenKt.ScheduleLessonScreen$lambda$13((Integer) value);
            case 5:
                return ScheduleLessonScreenKt.ScheduleLessonScreen$lambda$14((Integer) value);
            default:
                return ScheduleLessonScreenKt.ScheduleLessonScreen$lambda$11((Integer) value);
        }
    }
}
