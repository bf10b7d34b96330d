/*
 * Holds a Context and a yb.e_2 target, and when invoked passes both to the primary or secondary
 * context handler in AfterClassChallengeCompletedActivityKt, returning that handler's result.
 */
package com.valbelia.stretchit.app.after_class.challenge_complete;

import android.content.Context;

// Runs one of two context-bound actions, selected by variant.
public final class ContextChallengeAction implements rb.a {
    public final int variant;
    public final Context context;
    public final yb.e_2 target;

    public ContextChallengeAction(Context context, yb.e_2 target, int variant) {
        this.variant = variant;
        this.context = context;
        this.target = target;
    }

    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AfterClassChallengeCompletedActivityKt.onPrimaryContextAction(this.context, this.target);
            // Every variant except 0 takes the secondary path.
            default:
                return AfterClassChallengeCompletedActivityKt.onSecondaryContextAction(this.context, this.target);
        }
    }
}
