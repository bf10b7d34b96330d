/*
 * Defers a call that pairs a stored argument with a boolean flag: variant 0 sends a MakesEvent to
 * the challenge-completed handler, and any other variant sends an rb.c_2 to the before-class
 * warning toggle.
 */
package com.valbelia.stretchit.app.after_class.challenge_complete;

import com.valbelia.stretchit.app.before_class.BeforeClassWarningScreenKt;
import com.valbelia.stretchit.core_lib.dataset.MakesEvent;

public final class FilterTrainersUpdateLambda implements rb.a {
    public final int variant;
    /**
     * Typed as Object because its expected type depends on variant, and a mismatched value throws
     * ClassCastException in invoke.
     */
    public final Object argument;
    public final boolean flag;

    public FilterTrainersUpdateLambda(boolean flag, int variant, Object argument) {
        this.variant = variant;
        this.argument = argument;
        this.flag = flag;
    }

    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AfterClassChallengeCompletedActivityKt.onMakesEventAction((MakesEvent) this.argument, this.flag);
            default:
                return BeforeClassWarningScreenKt.onWarningToggle((rb.c_2) this.argument, this.flag);
        }
    }
}
