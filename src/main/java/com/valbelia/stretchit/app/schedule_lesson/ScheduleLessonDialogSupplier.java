/*
 * Holds no state; invoke() returns whatever ScheduleLessonDialog.create$lambda$1() produces.
 */
package com.valbelia.stretchit.app.schedule_lesson;

import rb.a;

public final class ScheduleLessonDialogSupplier implements a {
    @Override
    public final Object invoke() {
        return ScheduleLessonDialog.create$lambda$1();
    }
}
