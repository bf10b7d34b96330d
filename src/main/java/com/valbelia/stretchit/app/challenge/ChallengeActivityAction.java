/*
 * Turns a ChallengeActivity and an id into a no-argument callback that picks one of three static
 * accessors. Id 0 returns challengeOf, id 1 returns recommendedComplexityOf, and any other id
 * returns seekOf.
 */
package com.valbelia.stretchit.app.challenge;

import rb.Function0;

public final class ChallengeActivityAction implements Function0 {
    public final int $id;
    public final ChallengeActivity this$0;

    public ChallengeActivityAction(ChallengeActivity challengeActivity, int id) {
        this.$id = id;
        this.this$0 = challengeActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return ChallengeActivity.challengeOf(this.this$0);
            case 1:
                return ChallengeActivity.recommendedComplexityOf(this.this$0);
            default:
                return ChallengeActivity.seekOf(this.this$0);
        }
    }
}
