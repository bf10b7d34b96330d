/*
 * Single-argument function object for three calls. Variants 0 and 1 configure the first or second
 * dialog's options from an L_2 argument, and any other variant forwards a FeedbackContract.Event
 * to onPreviewEvent.
 */
package com.valbelia.stretchit.app.after_class.feedback;

import F3.L_2;

public final class FeedbackOptionsLambda implements rb.c_2 {
    public final int variant;

    public FeedbackOptionsLambda(int variant) {
        this.variant = variant;
    }

    /**
     * The argument is cast inside each case, so its required type depends on variant.
     */
    public final Object invoke(Object argument) {
        switch (this.variant) {
            case 0:
                return AfterClassFeedbackActivityKt$FeedbackScreenWrapper$2$1$1.configureFirstOptions((L_2) argument);
            case 1:
                return AfterClassFeedbackActivityKt$FeedbackScreenWrapper$2$1$1.configureSecondOptions((L_2) argument);
            default:
                return AfterClassFeedbackActivityKt.onPreviewEvent((FeedbackContract.Event) argument);
        }
    }
}
