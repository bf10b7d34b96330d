/*
 * Holds the zero-argument click callbacks of the recommendation screen. The id picks one of six
 * handlers, and each handler receives only the single captured target.
 */
package com.valbelia.stretchit.app.after_class.recommendation;

import androidx.fragment.app.N_2;

import rb.a;
import rb.c_2;

public final class AfterClassRecommendationLambda0 implements a {
    public final int id;
    public final Object target;

    public AfterClassRecommendationLambda0(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 4 need target to be a c_2 callback, while every other id needs an N_2.
        switch (this.id) {
            case 0:
                return AfterClassRecommendationScreenKt.onSkipClicked((c_2) this.target);
            case 1:
                return AfterClassRecommendationScreenKt.onNotificationToggleClicked((c_2) this.target);
            case 2:
                return AfterClassRecommendationScreenKt.onScheduleClicked((c_2) this.target);
            case 3:
                return AfterClassRecommendationScreenKt.onTogglePickerVisibility((c_2) this.target);
            case 4:
                return AfterClassRecommendationScreenKt.onPickTimeClicked((c_2) this.target);
            default:
                // Serves as the fallback for any unmatched id, including negative ones.
                return AfterClassRecommendationScreenKt.openContactUs((N_2) this.target);
        }
    }
}
