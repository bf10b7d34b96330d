/*
 * Routes a single-argument j.b result to one of two LessonActivity handlers: the subscribe result
 * for kind 0, the sign result for any other kind.
 */
package com.valbelia.stretchit.app.lesson;

public final class LessonActivityIntConsumer implements j.b {
    public final int kind;
    public final LessonActivity activity;

    public LessonActivityIntConsumer(LessonActivity lessonActivity, int kind) {
        this.kind = kind;
        this.activity = lessonActivity;
    }

    @Override // j.b
    public final void b(Object obj) {
        switch (this.kind) {
            case 0:
                // A null result passes the cast and reaches the handler, while a non-Integer
                // object throws ClassCastException first.
                LessonActivity.onSubscribeResult(this.activity, (Integer) obj);
                return;
            default:
                LessonActivity.onSignResult(this.activity, (Integer) obj);
                return;
        }
    }
}
