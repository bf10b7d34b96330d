/*
 * Acts as a one-argument callback that takes an Integer. Depending on id, it either finishes
 * through a captured N_2 or looks up the date item text in a captured list.
 */
package com.valbelia.stretchit.app.after_class.recommendation;

import androidx.fragment.app.N_2;

import java.util.List;

import rb.c_2;

public final class AfterClassRecommendationIntegerLambda implements c_2 {
    public final int id;
    public final Object target;

    public AfterClassRecommendationIntegerLambda(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int id = this.id;
        // Id 0 selects the text lookup and any other id selects finishIfNoResult. The Integer is
        // passed boxed, so a null argument reaches the target instead of failing here.
        return id != 0 ? AfterClassRecommendationScreenKt.finishIfNoResult((N_2) this.target, (Integer) obj) : AfterClassRecommendationScreenKt$AfterClassRecommendationScreen$1$1$1$4.getDateItemText((Integer) obj, (List) this.target);
    }
}
