/*
 * Defers one LessonsActivity operation until invoke. Kind 0 reads the package from the intent, 1
 * builds view-model parameters, 2 reads the event id, 3 opens the filter screen, and any other
 * kind opens the about screen.
 */
package com.valbelia.stretchit.app.lessons;

import rb.a;

public final class LessonsActivityAction implements a {
    public final int kind;
    public final LessonsActivity activity;

    public LessonsActivityAction(LessonsActivity lessonsActivity, int kind) {
        this.kind = kind;
        this.activity = lessonsActivity;
    }

    @Override // rb.a
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LessonsActivity.readPkgFromIntent(this.activity);
            case 1:
                return LessonsActivity.viewModelParams(this.activity);
            case 2:
                return LessonsActivity.readEventIdFromIntent(this.activity);
            case 3:
                return LessonsActivity.openFilterScreen(this.activity);
            // Kinds 4 and above, and negative kinds, all land here.
            default:
                return LessonsActivity.openAbout(this.activity);
        }
    }
}
