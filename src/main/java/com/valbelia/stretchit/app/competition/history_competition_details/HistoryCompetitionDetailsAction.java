/*
 * Zero-argument callback that runs one of two static helpers on a
 * HistoryCompetitionDetailsActivity, chosen by the int given at construction, and returns that
 * helper's result unchanged.
 */
package com.valbelia.stretchit.app.competition.history_competition_details;

public final class HistoryCompetitionDetailsAction implements rb.a {
    public final int $content;
    public final HistoryCompetitionDetailsActivity $state;

    public HistoryCompetitionDetailsAction(HistoryCompetitionDetailsActivity historyCompetitionDetailsActivity, int i) {
        this.$content = i;
        this.$state = historyCompetitionDetailsActivity;
    }

    @Override // rb.a
    public final Object invoke() {
        HistoryCompetitionDetailsActivity historyCompetitionDetailsActivity = this.$state;
        // 0 runs the view-model-params helper; any nonzero value, negative included, runs the
        // showCloseToHome delegate helper.
        switch (this.$content) {
            case 0:
                return HistoryCompetitionDetailsActivity.getViewModelParams$lambda$0(historyCompetitionDetailsActivity);
            default:
                return HistoryCompetitionDetailsActivity.showCloseToHome_delegate$lambda$1(historyCompetitionDetailsActivity);
        }
    }
}
