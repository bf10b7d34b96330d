/*
 * Wraps a yb.e_2 target so that a later invoke() call forwards it to one of two handlers in
 * AfterClassChallengeCompletedActivityKt and returns that handler's result.
 */
package com.valbelia.stretchit.app.after_class.challenge_complete;

// Runs one of two actions, selected by variant.
public final class ChallengeAction implements rb.a {
    public final int variant;
    public final yb.e_2 target;

    public ChallengeAction(yb.e_2 target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AfterClassChallengeCompletedActivityKt.onPrimaryAction(this.target);
            // Any variant other than 0 takes this branch, not just 1.
            default:
                return AfterClassChallengeCompletedActivityKt.onSecondaryAction(this.target);
        }
    }
}
