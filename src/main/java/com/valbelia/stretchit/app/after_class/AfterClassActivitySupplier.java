/*
 * Supplies one of three values read from a captured AfterClassActivity, chosen by kind. Kind 0
 * calls readLesson, kind 1 calls readMakesEvent, and any other value calls
 * readProgramIsIndividual. The kind is fixed at construction, so one instance always makes the
 * same call.
 */
package com.valbelia.stretchit.app.after_class;

import rb.a;

public final class AfterClassActivitySupplier implements a {
    public final int kind;
    public final AfterClassActivity activity;

    public AfterClassActivitySupplier(AfterClassActivity afterClassActivity, int i) {
        this.kind = i;
        this.activity = afterClassActivity;
    }

    @Override // rb.a
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AfterClassActivity.readLesson(this.activity);
            case 1:
                return AfterClassActivity.readMakesEvent(this.activity);
            default:
                return AfterClassActivity.readProgramIsIndividual(this.activity);
        }
    }
}
