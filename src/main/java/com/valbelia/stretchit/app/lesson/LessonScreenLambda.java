/*
 * Single-argument function with two behaviours chosen by kind. Kind 0 builds an HTML text view
 * from a Context, and any other kind passes a LessonContract.Event to ignorePreviewEvent.
 */
package com.valbelia.stretchit.app.lesson;

import android.content.Context;

public final class LessonScreenLambda implements rb.c_2 {
    public final int kind;

    public LessonScreenLambda(int kind) {
        this.kind = kind;
    }

    @Override // rb.c_2
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LessonScreenKt.createHtmlTextView((Context) obj);
            default:
                return LessonScreenKt.ignorePreviewEvent((LessonContract.Event) obj);
        }
    }
}
