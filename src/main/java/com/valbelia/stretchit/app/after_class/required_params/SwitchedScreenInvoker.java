/*
 * Stores the arguments for three zero-argument callbacks from different screens in untyped slots
 * and casts them back when invoke runs. The type field decides which callback runs and also how
 * first and second are read, so the stored values must match the case that type selects.
 */
package com.valbelia.stretchit.app.after_class.required_params;

import com.valbelia.stretchit.app.after_class.feedback.dto.FeedbackButton;
import com.valbelia.stretchit.app.chat_onboarding.dataset.Message;
import com.valbelia.stretchit.app.chat_onboarding.views.AnswerVariantsKt;
import com.valbelia.stretchit.app.settings.subscriptions.views.SubscriptionItemViewKt;
import com.valbelia.stretchit.core_lib.dataset.SubscriptionObj;

import java.util.List;

// Runs one of several screen callbacks, selected by type.
public final class SwitchedScreenInvoker implements rb.a {
    public final int type;
    public final Object first;
    public final int number;
    public final Object second;

    /**
     * This general constructor takes type last, so callers must pass values whose classes fit the
     * slots that case reads.
     */
    public SwitchedScreenInvoker(Object first, int number, Object second, int type) {
        this.type = type;
        this.number = number;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                List list = (List) this.first;
                FeedbackButton feedbackButton = (FeedbackButton) this.second;
                return AfterClassPickDurationScreenKt.createParameters(this.number, list, feedbackButton);
            // Case 1 reads first as the callback and second as the answer variants, which reverses
            // the slot use of case 0.
            case 1:
                Message.AnswerVariants answerVariants = (Message.AnswerVariants) this.second;
                return AnswerVariantsKt.onAnswerClicked((rb.c_2) this.first, answerVariants, this.number);
            // Any type other than 0 or 1 lands here, so a wrong type shows up as a
            // ClassCastException when first is cast to SubscriptionObj.
            default:
                SubscriptionObj subscriptionObj = (SubscriptionObj) this.first;
                rb.c_2 callback = (rb.c_2) this.second;
                return SubscriptionItemViewKt.onSubscriptionActionClick(this.number, subscriptionObj, callback);
        }
    }

    /**
     * This constructor fixes type to 1 and puts the callback and the answer variants in the slots
     * that case 1 expects.
     */
    public SwitchedScreenInvoker(rb.c_2 callback, Message.AnswerVariants answerVariants, int number) {
        this.type = 1;
        this.first = callback;
        this.second = answerVariants;
        this.number = number;
    }
}
