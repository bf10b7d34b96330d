package com.valbelia.stretchit.core_lib.dataset.competition;

import kb.EnumEntries;

import o5.u;

/**
 * Lowercase constant names are the name() and valueOf() strings, so renaming one breaks matching
 * text.
 */
public enum InviteStatus {
    invited,
    declined,
    admin;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES = u.m(values());
}
