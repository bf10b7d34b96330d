/*
 * Defers one of three ScheduleLessonDialog functions until invoke() runs, always passing the held
 * dialog. Kind 0 runs build$lambda$19, kind 1 runs create$lambda$23$lambda$21, and any other kind
 * runs scheduleLessonViewModel_delegate$lambda$2.
 */
package com.valbelia.stretchit.app.schedule_lesson;

import rb.a;

public final class ScheduleLessonDialogAction implements a {
    // Selects which dialog action invoke() runs.
    public final int kind;
    public final ScheduleLessonDialog dialog;

    public ScheduleLessonDialogAction(ScheduleLessonDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ScheduleLessonDialog.build$lambda$19(this.dialog);
            case 1:
                return ScheduleLessonDialog.create$lambda$23$lambda$21(this.dialog);
            // Kind 2 and every other kind outside 0 and 1 share this branch.
            default:
                return ScheduleLessonDialog.scheduleLessonViewModel_delegate$lambda$2(this.dialog);
        }
    }
}
