/*
 * Turns two static methods of the finished-competition activity into a no-argument callback bound
 * to one activity instance and chosen by classId. invoke returns whatever that method returns.
 */
package com.valbelia.stretchit.app.competition.finished_result;

import rb.Function0;

public final class CompetitionFinishedCallback implements Function0 {
    // Selects which activity callback invoke() runs.
    public final int classId;
    public final CompetitionFinishedActivity activity;

    public CompetitionFinishedCallback(CompetitionFinishedActivity competitionFinishedActivity, int i) {
        this.classId = i;
        this.activity = competitionFinishedActivity;
    }

    @Override
    public final Object invoke() {
        // 0 reads the leaderboard through the activity. Any other value, such as 1, produces the
        // view-model parameters.
        switch (this.classId) {
            case 0:
                return CompetitionFinishedActivity.readLeaderBoard(this.activity);
            default:
                return CompetitionFinishedActivity.viewModelParameters(this.activity);
        }
    }
}
