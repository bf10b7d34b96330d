/*
 * Zero-argument callback that captures a lesson, an onClick value and an int kind. On invoke it
 * hands the onClick value and the lesson to one of five static helpers, chosen by kind, and
 * returns that helper's result.
 */
package com.valbelia.stretchit.ui.components;

import com.valbelia.stretchit.core_lib.dataset.Lesson;

import rb.c_2;

import kotlin.jvm.functions.Function0;

public final class LessonClassSupplier implements Function0 {
    /**
     * Values 0 to 3 pick the LessonItemComposeKt$ClassItem$2 helpers. Any other number, including
     * a negative one, falls through to LessonItemComposeKt.invokeLessonCallback.
     */
    public final int kind;
    public final c_2 $onClick;
    public final Lesson $lesson;

    public LessonClassSupplier(c_2 onClick, Lesson lesson, int kind) {
        this.kind = kind;
        this.$onClick = onClick;
        this.$lesson = lesson;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // kind selects which lesson callback wrapper runs
        switch (this.kind) {
            case 0:
                return LessonItemComposeKt$ClassItem$2.passLessonToCallback(this.$onClick, this.$lesson);
            case 1:
                return LessonItemComposeKt$ClassItem$2.forwardLessonToCallback(this.$onClick, this.$lesson);
            case 2:
                return LessonItemComposeKt$ClassItem$2.sendLessonToCallback(this.$onClick, this.$lesson);
            case 3:
                return LessonItemComposeKt$ClassItem$2.deliverLessonToCallback(this.$onClick, this.$lesson);
            default:
                return LessonItemComposeKt.invokeLessonCallback(this.$onClick, this.$lesson);
        }
    }
}
