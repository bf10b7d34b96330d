/*
 * Three competition lengths, each carrying its day count: 7, 14 or 30.
 */
package com.valbelia.stretchit.app.competition.create;

public enum CompetitionDuration {
    Days7(7),
    Days14(14),
    Days30(30);

    private final int days;

    CompetitionDuration(final int days) {
        this.days = days;
    }

    public final int getDays() {
        return this.days;
    }
}
