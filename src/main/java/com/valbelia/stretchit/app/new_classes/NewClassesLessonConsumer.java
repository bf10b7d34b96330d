/*
 * Casts the single invoke argument to Lesson and hands it, with the stored activity, to one of two
 * handlers. Kind 0 opens the tapped lesson; any other kind goes to the schedule-or-sign-in
 * handler. A non-Lesson argument throws ClassCastException.
 */
package com.valbelia.stretchit.app.new_classes;

import com.valbelia.stretchit.core_lib.dataset.Lesson;

import rb.c_2;

// Lesson callback of the new classes screen, selected by kind.
public final class NewClassesLessonConsumer implements c_2 {
    public final int kind;
    public final NewClassesActivity activity;

    public NewClassesLessonConsumer(NewClassesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                return NewClassesActivity$onCreate$1.openLessonOnTap(activity, (Lesson) p0);
            default:
                return NewClassesActivity$onCreate$1.scheduleOrSignIn(activity, (Lesson) p0);
        }
    }
}
