/*
 * Checked exception carrying only the fixed message "not found lesson", with no cause attached.
 */
package com.valbelia.stretchit.app.lessons.dataset;

public final class LessonNotFoundException extends Exception {
    public static final int $stable = 0;

    public LessonNotFoundException() {
        super("not found lesson");
    }
}
