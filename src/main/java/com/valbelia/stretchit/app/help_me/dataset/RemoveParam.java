package com.valbelia.stretchit.app.help_me.dataset;

import kb.a;

import o5.u;

/**
 * Reordering constants changes ordinals and the order returned by getEntries.
 */
public enum RemoveParam {
    Program,
    Flexibility,
    Familiar,
    Regimen,
    Close;

    private static final a $ENTRIES = u.m(values());

    public static a getEntries() {
        return $ENTRIES;
    }
}
