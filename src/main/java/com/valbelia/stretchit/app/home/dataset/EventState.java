package com.valbelia.stretchit.app.home.dataset;

import kb.a;

import o5.u;

public enum EventState {
    COMPLETED,
    NORMAL,
    ACTIVE,
    FREE_ACTIVE,
    FREE_COMPLETED;

    /**
     * Built once from values(), so entries follow declaration order. Reordering the constants
     * changes it.
     */
    private static final a $ENTRIES = u.m(values());

    public static a getEntries() {
        return $ENTRIES;
    }
}
