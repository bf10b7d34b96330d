/*
 * Acts as a one-argument callback. Depending on id, it forwards either a screen event, together
 * with a captured N_2 and view model, or a selected date index, together with a captured callback
 * and list.
 */
package com.valbelia.stretchit.app.after_class.recommendation;

import androidx.fragment.app.N_2;

import java.util.List;

import rb.c_2;

public final class AfterClassRecommendationEventLambda implements c_2 {
    public final int id;
    public final Object first;
    public final Object second;

    public AfterClassRecommendationEventLambda(Object first, int id, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        int id = this.id;
        // Only id 0 reaches the date branch. That branch unboxes the argument, so a null there
        // throws NullPointerException. Every other id treats the argument as an Event.
        if (id != 0) {
            return AfterClassRecommendationScreenKt.handleScreenEvent((N_2) this.first, (AfterClassRecommendationViewModel) this.second, (AfterClassRecommendationContract.Event) obj);
        }
        return AfterClassRecommendationScreenKt$AfterClassRecommendationScreen$1$1$1$4.onDateItemSelected((c_2) this.first, (List) this.second, ((Integer) obj).intValue());
    }
}
