/*
 * Names three screens: picking days, picking counts, and invites.
 */
package com.valbelia.stretchit.app.competition.create;

public enum CreateCompetitionScreens {
    PickDays,
    PickCounts,
    Invites
}
