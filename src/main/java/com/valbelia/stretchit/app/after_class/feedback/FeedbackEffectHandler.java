/*
 * Function object that, given an rb.a action, runs the first or second effect handler of the
 * feedback screen wrapper with the stored effect and Context, and returns that handler's result.
 */
package com.valbelia.stretchit.app.after_class.feedback;

import android.content.Context;

public final class FeedbackEffectHandler implements rb.c_2 {
    public final int variant;
    public final FeedbackContract.Effect effect;
    public final Context context;

    public FeedbackEffectHandler(FeedbackContract.Effect effect, Context context, int variant) {
        this.variant = variant;
        this.effect = effect;
        this.context = context;
    }

    public final Object invoke(Object argument) {
        int variant = this.variant;
        // The cast happens before the switch, so a non-rb.a argument throws ClassCastException for
        // both variants, while null passes the cast.
        rb.a action = (rb.a) argument;
        switch (variant) {
            case 0:
                return AfterClassFeedbackActivityKt$FeedbackScreenWrapper$2$1$1.handleFirstEffect(this.effect, this.context, action);
            default:
                return AfterClassFeedbackActivityKt$FeedbackScreenWrapper$2$1$1.handleSecondEffect(this.effect, this.context, action);
        }
    }
}
