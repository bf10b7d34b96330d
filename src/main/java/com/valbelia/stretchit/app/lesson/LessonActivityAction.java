/*
 * Defers a read from a LessonActivity until the no-argument invoke runs, choosing the read by
 * kind. Kind 0 reads the event extra, 1 the event id extra, 2 the lesson extra, and anything else
 * builds the view-model parameters.
 */
package com.valbelia.stretchit.app.lesson;

import rb.a;

public final class LessonActivityAction implements a {
    public final int kind;
    public final LessonActivity activity;

    public LessonActivityAction(LessonActivity lessonActivity, int kind) {
        this.kind = kind;
        this.activity = lessonActivity;
    }

    @Override // rb.a
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LessonActivity.readEventExtra(this.activity);
            case 1:
                return LessonActivity.readEventIdExtra(this.activity);
            case 2:
                return LessonActivity.readLessonExtra(this.activity);
            // Any kind other than 0 to 2, including negatives, builds view-model parameters here
            // rather than throwing.
            default:
                return LessonActivity.createViewModelParams(this.activity);
        }
    }
}
