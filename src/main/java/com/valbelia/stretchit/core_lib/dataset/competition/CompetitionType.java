package com.valbelia.stretchit.core_lib.dataset.competition;

import kb.EnumEntries;

import o5.u;

/**
 * Constant names are lowercase, and renaming one changes its name() and valueOf() string.
 */
public enum CompetitionType {
    user,
    company,
    admin;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES = u.m(values());
}
