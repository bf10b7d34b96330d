/*
 * A one-argument callback bound to a DownloadsActivity whose expected argument type depends on
 * $kind, and which returns the chosen handler's result.
 */
package com.valbelia.stretchit.app.downloads;

import com.valbelia.stretchit.app.lessons.dataset.LessonsAction;
import com.valbelia.stretchit.core_lib.dataset.Lesson;

public final class DownloadsLessonHandler implements rb.c_2 {
    public final int $kind;
    public final DownloadsActivity $activity;

    public DownloadsLessonHandler(DownloadsActivity activity, int kind) {
        this.$kind = kind;
        this.$activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 casts the argument to Lesson for the onCreate handler, and any other kind casts
        // it to LessonsAction for handleLessonsAction$lambda13, so a value of the wrong type for
        // the kind throws ClassCastException.
        switch (this.$kind) {
            case 0:
                return DownloadsActivity$onCreate$1.onCreate$lambda4$lambda4$lambda1(this.$activity, (Lesson) obj);
            default:
                return DownloadsActivity.handleLessonsAction$lambda13(this.$activity, (LessonsAction) obj);
        }
    }
}
