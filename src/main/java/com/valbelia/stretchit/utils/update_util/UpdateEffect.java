package com.valbelia.stretchit.utils.update_util;

import kb.a;

import o5.u;

public enum UpdateEffect {
    Recommended,
    Require,
    None;

    private static final a $ENTRIES = u.m(values());

    public static a getEntries() {
        return $ENTRIES;
    }

    /**
     * True for both Recommended and Require; only None skips the update screen.
     */
    public final boolean isNeedOpenUpdateScreen() {
        return this != None;
    }
}
