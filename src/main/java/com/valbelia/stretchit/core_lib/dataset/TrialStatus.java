package com.valbelia.stretchit.core_lib.dataset;

import kb.a;

import o5.u;

public enum TrialStatus {
    completed,
    inactive,
    active;

    private static final a $ENTRIES = u.m(values());

    public static a getEntries() {
        return $ENTRIES;
    }

    /**
     * True for both completed and active. Only inactive returns false.
     */
    public final boolean isCompleted() {
        return this != inactive;
    }
}
