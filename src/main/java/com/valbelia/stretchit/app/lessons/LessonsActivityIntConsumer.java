/*
 * Routes a j.b result value to LessonsActivity: kind 0 goes to the subscribe handler, every other
 * kind to the sign handler.
 */
package com.valbelia.stretchit.app.lessons;

public final class LessonsActivityIntConsumer implements j.b {
    public final int kind;
    public final LessonsActivity activity;

    public LessonsActivityIntConsumer(LessonsActivity lessonsActivity, int kind) {
        this.kind = kind;
        this.activity = lessonsActivity;
    }

    @Override // j.b
    public final void b(Object obj) {
        switch (this.kind) {
            case 0:
                // A null result passes the cast and reaches the handler, while a non-Integer value
                // throws ClassCastException before either handler runs.
                LessonsActivity.onSubscribeResult(this.activity, (Integer) obj);
                return;
            default:
                LessonsActivity.onSignResult(this.activity, (Integer) obj);
                return;
        }
    }
}
