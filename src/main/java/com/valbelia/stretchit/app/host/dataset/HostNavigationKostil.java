/*
 * Singleton that holds one competition id in a static field, so every caller reads the value set
 * most recently. The id starts as null, and reading it does not clear it, so it stays until it is
 * overwritten.
 */
package com.valbelia.stretchit.app.host.dataset;

public final class HostNavigationKostil {
    public static final int $stable = 8;
    private static String competitionIdForScroll;
    public static final HostNavigationKostil INSTANCE = new HostNavigationKostil();

    private HostNavigationKostil() {}

    public final String getCompetitionIdForScroll() {
        return competitionIdForScroll;
    }

    public final void setCompetitionIdForScroll(String competitionIdForScroll) {
        HostNavigationKostil.competitionIdForScroll = competitionIdForScroll;
    }
}
