/*
 * Acts as a one-argument callback that holds three captured objects. On invoke it passes them,
 * with the call's argument last, to one of six builders or handlers chosen by id. Case 0 handles
 * recommendation screen effects. Cases 1, 2 and the default build lists from a t_2 argument. Cases
 * 3 and 4 react to an index picked in the height or weight picker.
 */
package com.valbelia.stretchit.app.after_class.recommendation;

import I.t_2;

import W.W_2;

import androidx.fragment.app.N_2;

import com.valbelia.stretchit.app.filter.results.FilterResultContract;
import com.valbelia.stretchit.app.filter.results.FilterResultScreenKt;
import com.valbelia.stretchit.app.home.views.SquareLessonsModuleKt;
import com.valbelia.stretchit.app.pickers.HeightPickerKt;
import com.valbelia.stretchit.app.pickers.WeightPickerKt;
import com.valbelia.stretchit.core_lib.dataset.Tall;
import com.valbelia.stretchit.core_lib.dataset.Weight;
import com.valbelia.stretchit.ui.compose.modules.WrappedEventsListKt;

import h.j_2;

import java.util.List;

import rb.c_2;

public final class AfterClassRecommendationLambda2 implements c_2 {
    public final int id;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Unlike the two-object lambdas, this constructor takes id as its last argument.
     */
    public AfterClassRecommendationLambda2(Object first, Object second, Object third, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // Case 0 needs first to be the view model, second an N_2 and third a j_2, and the
                // argument must be an Effect.
                return AfterClassRecommendationScreenKt.handleEffect((AfterClassRecommendationViewModel) this.first, (N_2) this.second, (j_2) this.third, (AfterClassRecommendationContract.Effect) obj);
            case 1:
                return FilterResultScreenKt.buildResultList((FilterResultContract.State) this.first, (c_2) this.second, (W_2) this.third, (t_2) obj);
            case 2:
                return SquareLessonsModuleKt.buildLessonRow((List) this.first, (c_2) this.second, (String) this.third, (t_2) obj);
            case 3:
                // The argument is unboxed here, so cases 3 and 4 throw NullPointerException on a
                // null argument and ClassCastException on a non-Integer one.
                return HeightPickerKt.onItemSelected((c_2) this.first, (Tall) this.second, (List) this.third, ((Integer) obj).intValue());
            case 4:
                return WeightPickerKt.onListItemSelected((c_2) this.first, (Weight) this.second, (List) this.third, ((Integer) obj).intValue());
            default:
                // Any id outside 0 to 4 builds the events list, so second and third must both be
                // c_2 callbacks and first a List.
                return WrappedEventsListKt.buildEventsList((List) this.first, (c_2) this.second, (c_2) this.third, (t_2) obj);
        }
    }
}
