/*
 * Stateless action whose invoke returns the result of onFirstDialogAction on the feedback screen
 * wrapper.
 */
package com.valbelia.stretchit.app.after_class.feedback;

public final class FeedbackDefaultAction implements rb.a {
    public final Object invoke() {
        return AfterClassFeedbackActivityKt$FeedbackScreenWrapper$2$1$1.onFirstDialogAction();
    }
}
