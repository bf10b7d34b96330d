/*
 * Zero-argument callback that wraps an rb.c_2 and, on invoke, passes it to the history-competition
 * opener when $content is 0 or to the photo opener for any other value, returning that helper's
 * result.
 */
package com.valbelia.stretchit.app.competitions_tab;

import rb.c_2;

public final class CompetitionsTabAction implements rb.a {
    public final int $content;
    public final c_2 $state;

    public CompetitionsTabAction(c_2 function1, int i) {
        this.$content = i;
        this.$state = function1;
    }

    @Override // rb.a
    public final Object invoke() {
        switch (this.$content) {
            case 0:
                return CompetitionsTabScreenKt$CompetitionsTabScreen$1$1$1$1.invoke$onOpenHistoryCompetition(this.$state);
            default:
                return CompetitionsTabScreenKt$CompetitionsTabScreen$1$1$1$4.invoke$onOpenPhoto(this.$state);
        }
    }
}
