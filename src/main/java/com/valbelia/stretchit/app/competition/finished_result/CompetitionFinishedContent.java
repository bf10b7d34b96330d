/*
 * Stores two $$changed values and, on invoke, passes both plus the Composer and int to one of five
 * composables from the finished screen, the active competition view and the filter subtitle code.
 * Nothing else is captured, so every target receives exactly these four values.
 */
package com.valbelia.stretchit.app.competition.finished_result;

import W.Composer;

import com.valbelia.stretchit.app.competitions_tab.views.ActiveCompetitionKt;
import com.valbelia.stretchit.app.filter.views.SubtitleViewKt;

import rb.Function2;

public final class CompetitionFinishedContent implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    // Selects which composable invoke() calls.
    public final int classId;

    /**
     * i and i2 become $$changed and $$changed1 in that order, and i3 is the classId. For example,
     * (0, 1, 3) calls activeCompetitionInvoke with 0 and 1.
     */
    public CompetitionFinishedContent(int i, int i2, int i3) {
        this.classId = i3;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object _legacySupport, Object object1) {
        Composer composer = (Composer) _legacySupport;
        int objectint = (Integer) object1;
        // classIds 0 and 1 stay within the finished screen and 2 and 3 go to the active
        // competition view. Any other value, such as 4 or -1, shows the subtitle view.
        switch (this.classId) {
            case 0:
                return CompetitionFinishedScreenKt.invokeCloseAction(this.$$changed, this.$$changed1, composer, objectint);
            case 1:
                return CompetitionFinishedScreenKt.callBadgeView(this.$$changed, this.$$changed1, composer, objectint);
            case 2:
                return ActiveCompetitionKt.badgeViewContent(this.$$changed, this.$$changed1, composer, objectint);
            case 3:
                return ActiveCompetitionKt.activeCompetitionInvoke(this.$$changed, this.$$changed1, composer, objectint);
            default:
                return SubtitleViewKt.invokeSubtitleView(this.$$changed, this.$$changed1, composer, objectint);
        }
    }
}
