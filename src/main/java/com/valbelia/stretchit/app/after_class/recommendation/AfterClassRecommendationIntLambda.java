/*
 * Acts as a zero-argument callback that captures one int and one object. On invoke it hands them
 * to one of five targets picked by id: building date parameters, toggling an option, setting a
 * counter value, showing a cancel-program dialog, or removing an item.
 */
package com.valbelia.stretchit.app.after_class.recommendation;

import W.W_2;
import W.Y_2;

import com.valbelia.stretchit.app.chat_onboarding.views.MultipleSelectableKt;
import com.valbelia.stretchit.app.competition.history_competition_details.AnimatedCounterKt;
import com.valbelia.stretchit.app.help_me.HelpMeNavigation;
import com.valbelia.stretchit.app.help_me.views.HelpMeFragmentsKt;
import com.valbelia.stretchit.app.photo.views.PhotoDetailsScreenKt;

import java.util.Date;

import rb.a;
import rb.c_2;

public final class AfterClassRecommendationIntLambda implements a {
    public final int id;
    public final int value;
    public final Object target;

    /**
     * General constructor, taking the int value first, then id, then the target object.
     */
    public AfterClassRecommendationIntLambda(int value, int id, Object target) {
        this.id = id;
        this.target = target;
        this.value = value;
    }

    /**
     * Constructor for a Y_2 target, taking id last. Both constructors fill the same three fields,
     * so invoke cannot tell which one was used.
     */
    public AfterClassRecommendationIntLambda(int value, Y_2 selectable, int id) {
        this.id = id;
        this.value = value;
        this.target = selectable;
    }

    @Override
    public final Object invoke() {
        // The argument order follows each target's signature: value comes before target in cases 1
        // and 2 and after it in cases 0, 3 and the default.
        switch (this.id) {
            case 0:
                return AfterClassRecommendationScreenKt.createDateParameters((Date) this.target, this.value);
            case 1:
                return MultipleSelectableKt.toggleOption(this.value, (Y_2) this.target);
            case 2:
                return AnimatedCounterKt.setCounterValue(this.value, (W_2) this.target);
            case 3:
                return HelpMeFragmentsKt.showCancelProgramDialog((HelpMeNavigation) this.target, this.value);
            default:
                // Every id outside 0 to 3 lands here, so target must then be a c_2 callback.
                return PhotoDetailsScreenKt.removeItemAction((c_2) this.target, this.value);
        }
    }
}
