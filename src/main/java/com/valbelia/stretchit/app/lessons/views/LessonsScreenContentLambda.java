/*
 * Single-argument function that captures everything needed to fill a lesson list. When invoked
 * with a t_2 scope, it passes all nine captured values plus that scope to buildLessonList. There
 * is no kind switch, so every instance makes the same call, and only the captured values differ.
 */
package com.valbelia.stretchit.app.lessons.views;

import I.C_2;
import I.t_2;

import java.util.List;

import rb.c_2;

public final class LessonsScreenContentLambda implements c_2 {
    public final List lessons;
    public final String text;
    public final C_2 listState;
    public final c_2 firstCallback;
    public final c_2 secondCallback;
    public final c_2 thirdCallback;
    public final c_2 fourthCallback;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public LessonsScreenContentLambda(List list, String text, C_2 listState, c_2 firstCallback, c_2 secondCallback, c_2 thirdCallback, c_2 fourthCallback, boolean firstFlag, boolean secondFlag) {
        this.lessons = list;
        this.text = text;
        this.listState = listState;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override // rb.c_2
    public final Object invoke(Object obj) {
        // The scope is the only value supplied at call time. A non-t_2 argument throws
        // ClassCastException before any list building starts.
        t_2 scope = (t_2) obj;
        return LessonsScreenKt.buildLessonList(this.lessons, this.text, this.listState, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, this.firstFlag, this.secondFlag, scope);
    }
}
