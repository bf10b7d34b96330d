/*
 * Provides one-argument callbacks that capture nothing except their id. The argument alone is cast
 * and forwarded to a recommendation-screen function that returns text, a size, an event result or
 * a lesson result.
 */
package com.valbelia.stretchit.app.after_class.recommendation;

import com.valbelia.stretchit.core_lib.dataset.Lesson;

import rb.c_2;

public final class AfterClassRecommendationStringLambda implements c_2 {
    public final int id;

    /**
     * Because no other state is captured, two instances with the same id behave identically.
     */
    public AfterClassRecommendationStringLambda(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type depends on id: String for 0 and 6, Integer for 1, 2, 4 and the
        // default, an Event for 3 and a Lesson for 5. A mismatched argument throws
        // ClassCastException.
        switch (this.id) {
            case 0:
                return AfterClassRecommendationScreenKt$AfterClassRecommendationScreen$1$1$1$7.ignoreTimeChange((String) obj);
            case 1:
                // The Integer is not unboxed here, so a null argument is passed on to the size
                // function.
                return AfterClassRecommendationScreenKt.getDateListItemSize((Integer) obj);
            case 2:
                return AfterClassRecommendationScreenKt.getTimeListItemSize((Integer) obj);
            case 3:
                return AfterClassRecommendationScreenKt.onPreviewEvent((AfterClassRecommendationContract.Event) obj);
            case 4:
                return AfterClassRecommendationScreenKt.getMinutePickerSize((Integer) obj);
            case 5:
                return AfterClassRecommendationScreenKt.ignoreLesson((Lesson) obj);
            case 6:
                return AfterClassRecommendationScreenKt.onDateTextChanged((String) obj);
            default:
                // Every id above 6 or below 0 falls through to the hour picker size.
                return AfterClassRecommendationScreenKt.getHourPickerSize((Integer) obj);
        }
    }
}
