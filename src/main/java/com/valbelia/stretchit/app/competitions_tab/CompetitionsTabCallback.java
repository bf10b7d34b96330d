/*
 * Result callback for a CompetitionsTabFragment: b receives one value and hands it, with the
 * fragment, to one of two static handlers chosen at construction. Branch 0 expects a CompetitionV2
 * and any other branch an Integer, so a value of the other type fails the cast.
 */
package com.valbelia.stretchit.app.competitions_tab;

import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionV2;

public final class CompetitionsTabCallback implements j.b {
    public final int $content;
    public final CompetitionsTabFragment $state;

    public CompetitionsTabCallback(CompetitionsTabFragment competitionsTabFragment, int i) {
        this.$content = i;
        this.$state = competitionsTabFragment;
    }

    @Override // j.b
    public final void b(Object obj) {
        CompetitionsTabFragment competitionsTabFragment = this.$state;
        switch (this.$content) {
            case 0:
                CompetitionsTabFragment.onCompetitionCreated$lambda$1(competitionsTabFragment, (CompetitionV2) obj);
                break;
            default:
                CompetitionsTabFragment.onCreateCompetitionResult$lambda$2(competitionsTabFragment, (Integer) obj);
                break;
        }
    }
}
